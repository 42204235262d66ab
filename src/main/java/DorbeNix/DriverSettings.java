/*
 * Holds the driver's fixed identity strings as static fields and offers static lookups built on
 * them. These include property-name lists for passwords, secrets and OAuth tokens, lazily built
 * feature and operator lists, and a metadata lookup by key. getMetaProperty checks the requested
 * key against a fixed sequence of names and returns a constant, a field, or a value from another
 * helper class. Most array getters hand back the field itself, so every caller shares, and can
 * alter, the same array; getAllSecretProperties is the exception and builds a new one.
 */
package DorbeNix;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DriverSettings {
	public static String buildNumber = "8750";
	public static String driverPrefix = "cdata.jdbc.docusign";
	public static String productCode = "UCRJV";
	public static String dataSourceName = "DocuSign";
	public static String urlPrefix = "jdbc:docusign:";
	public static String helpUrl = "https://cdn.acme.example/help/UCJ/jdbc/default.htm";
	public static String copyright = "Acme Vendor Ltd.";
	public static String website = "www.acme.example";
	public static String rightsNotice = "All rights reserved.";
	public static Boolean enabledFlag = false;
	public static String jarName = "cdata.jdbc.docusign.jar";
	public static String[] connectionSuffixes = { "_jdbc", "_synch", "_enthubh" };

	public static ConnectionString parseConnectionString(String connection) {
		return ConnectionStringParser.parse(connection);
	}

	/**
	 * Six names; the trailing comma in the initializer adds no empty element.
	 */
	private static String[] passwordProperties = {"FirewallPassword","OAuthJWTCertPassword","OdaPassword","Password","ProxyPassword","PWD",};

	public static String[] getPasswordProperties() {
		return passwordProperties;
	}

	private static String[] secretProperties = {"OAuthAccessToken","OAuthClientSecret","OAuthEncryptKey","OAuthJWTCert","OAuthRefreshToken","OAuthVerifier","OEMKey","PLI","SSLCert","SSLServerCert",};

	public static String[] getSecretProperties() {
		return secretProperties;
	}

	// Secret properties followed by password properties.
	public static String[] getAllSecretProperties() {
		// A new array on each call: with 10 secret names and 6 password names it holds 16 entries,
		// secrets at indices 0–9 and passwords at 10–15.
		String[] all = new String[secretProperties.length + passwordProperties.length];
		System.arraycopy(secretProperties, 0, all, 0, secretProperties.length);
		System.arraycopy(passwordProperties, 0, all, secretProperties.length, passwordProperties.length);
		return all;
	}

	/**
	 * OAuthAccessToken and OAuthRefreshToken also appear in secretProperties, so a caller merging
	 * both lists sees them twice.
	 */
	private static String[] oauthProperties = {"OAuthAccessToken","OAuthExpiresIn","OAuthRefreshToken","OAuthTokenTimestamp",};
	public static  String[] getOAuthProperties() {
		return oauthProperties;
	}

	/**
	 * One zero-length array shared by every caller.
	 */
	private static String[] noProperties = { };
	public static String[] getEmptyProperties() {
		return noProperties;
	}

	public static void enableFipsMode() {
		new CryptoSettings().config("UseFIPSCompliantAPI=true");
	}

	private static String featureList;
	public static String getFeatureList() {
		// Built on first call and reused afterwards; the trailing comma is part of the returned
		// value.
		if (featureList == null) {
			featureList = "oauth,select,"; 
		}
		return featureList;
	}

	private static String[] operators;
	public static String[] getOperators() {
		// Filled once, on first call, with two entries in order, "=" then "AND"; later calls
		// return that same array.
		if (operators == null) {
			List<String> list = new ArrayList<String>();
			list.add("=");
			list.add("AND");
			operators = list.toArray(new String[0]);
		}
		return operators;
	}
	
	/**
	 * Keys match regardless of case, so "version" and "VERSION" both give the version string; a
	 * null or unknown key fails every equalsIgnoreCase test and falls through to null.
	 */
	public static String getMetaProperty(String sName) {
		if ("Product".equalsIgnoreCase(sName)) {
			return "Acme JDBC Driver for DocuSign 2023";
		}
		if ("Edition".equalsIgnoreCase(sName)) {
			return "JDBC";
		}
		if ("Version".equalsIgnoreCase(sName)) {
			return "23.0.8750.0";
		}
		if ("Datasource".equalsIgnoreCase(sName)) {
			return dataSourceName;
		}
		if ("NodeId".equalsIgnoreCase(sName)) {
			return MachineInfo.getNodeId();
		}
		if ("HelpURL".equalsIgnoreCase(sName)) {
			return helpUrl;
		}
		if ("SKU".equalsIgnoreCase(sName)) {
			return "UCJ";
		}
		if ("Lang".equalsIgnoreCase(sName)) {
			return "en";
		}
		if ("License".equalsIgnoreCase(sName)) {
			return Licensing.getLicense();
		}
		if ("Location".equalsIgnoreCase(sName)) {
			// Resolves where this class was loaded from to a filesystem path; if the URL cannot be
			// turned into a URI, the raw URL path is returned as is.
			URL url = DriverSettings.class.getProtectionDomain().getCodeSource().getLocation();
			try {
				return new File(url.toURI()).getPath();
			} catch (URISyntaxException e) {
				return url.getPath();
			}
		}
		if ("Environment".equalsIgnoreCase(sName)) {
			// Reports the running Java version from the java.version system property.
			return SystemProperties.getProperty("java.version", null);
		}
		if ("DataSyncVersion".equalsIgnoreCase(sName)) {
			return "Standard";
		}
		if ("DataSyncCategory".equalsIgnoreCase(sName)) {
			return "Source";
		}
		if ("AppCfg".equalsIgnoreCase(sName)) {
			return "OAUTH_WEB";
		}
		if ("DefaultLocation".equalsIgnoreCase(sName)) {
			return getDefaultSchemaLocation();
		}
		if ("EnterpriseHubVersion".equalsIgnoreCase(sName)) {
			// An empty string rather than null, so callers can tell a known key with no value from
			// an unknown key.
			return "";
		}
		if ("RealDB".equalsIgnoreCase(sName)) {
			return "false";
		}
		if ("MarketingCategory".equalsIgnoreCase(sName)) {
			return "collaboration";
		}
		if ("WhiteLabel".equalsIgnoreCase(sName)) {
			return "false";
		}
		if ("SNO".equalsIgnoreCase(sName)) {
			try {
				// The casts pick which overload receives the three null arguments; any exception
				// is turned into null, the same result as an unknown key.
				return Licensing.getSerialNumber((boolean[])null, (boolean[])null, (int[])null);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	public static String getErrorMessage(int errorCode) {
		return null;
	}

	public static DriverConfig getDefaultConfig() {
		return Licensing.getConfig();
	}

	/**
	 * The %APPDATA% placeholder is returned literally, not expanded here, and the escaped
	 * backslashes give Windows-style separators.
	 */
	private static String getDefaultSchemaLocation() {
		return "%APPDATA%\\Acme\\DocuSign Data Provider\\Schema";
	}
}
