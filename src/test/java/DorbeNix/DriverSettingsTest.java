/*
 * Checks the static driver settings: metadata lookups by name, the ordered list of secret
 * properties, connection-string parsing, FIPS mode and the default config, SessionState copying
 * and reset, and the licence registrar's input checks and network failures. Tests that change
 * process-wide state put it back before returning: the FIPS crypto flag is set to false again and
 * the DorbeNix.LicenseHost system property is cleared in a finally block. The registrar tests use
 * JUnit temporary folders and a loopback socket as the licensing host, and then check that no file
 * was written there.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DriverSettingsTest {

  @Test
  void metaPropertiesAnswerEachKnownNameInAnyCase(@TempDir Path tmp) throws Exception {
    // Names match in any case, as "pRoDuCt" shows.
    assertTrue(DriverSettings.getMetaProperty("pRoDuCt").contains("DocuSign"));
    assertEquals("23.0.8750.0", DriverSettings.getMetaProperty("VERSION"));
    assertEquals("UCJ", DriverSettings.getMetaProperty("sku"));
    assertEquals("DocuSign", DriverSettings.getMetaProperty("datasource"));
    assertEquals(DriverSettings.helpUrl, DriverSettings.getMetaProperty("helpurl"));
    assertEquals("en", DriverSettings.getMetaProperty("LANG"));
    // The node id is 16 upper-case hex digits, the same under another casing of the name, and
    // equal to MachineInfo.getNodeId().
    String node = DriverSettings.getMetaProperty("nodeid");
    assertTrue(node.matches("[0-9A-F]{16}"), node);
    assertEquals(node, DriverSettings.getMetaProperty("NodeId"));
    assertEquals(MachineInfo.getNodeId(), node);
    // Location names an existing path on disk.
    assertTrue(new File(DriverSettings.getMetaProperty("location")).exists());
    // Loaded from a folder with a space, Location is that folder's path, not URL text.
    Path spaced = Files.createSymbolicLink(tmp.resolve("with space"),
        Path.of(DriverSettings.getMetaProperty("location")));
    // The null parent makes this loader define DriverSettings again from the symlinked folder. Its
    // Class differs from the imported one, so it is called by reflection.
    try (URLClassLoader loader = new URLClassLoader(new URL[] { spaced.toUri().toURL() }, null)) {
      assertEquals(spaced.toString(), loader.loadClass("DorbeNix.DriverSettings")
          .getMethod("getMetaProperty", String.class).invoke(null, "Location"));
    }
    assertEquals(System.getProperty("java.version"), DriverSettings.getMetaProperty("environment"));
    // The default location ends with a backslash and "Schema" on any platform.
    assertTrue(DriverSettings.getMetaProperty("DefaultLocation").endsWith("\\Schema"));
    // Unknown names and a null name give null and do not throw.
    assertNull(DriverSettings.getMetaProperty("NoSuchName"));
    assertNull(DriverSettings.getMetaProperty(null));
    // No licence is installed: License says so and there is no serial number.
    assertTrue(DriverSettings.getMetaProperty("License").startsWith("No license installed"));
    assertNull(DriverSettings.getMetaProperty("SNO"));
  }

  @Test
  void secretPropertiesComeBeforePasswords() {
    // The 16 names are ordered: indexes 0 to 9 are tokens and certificates, and 10 to 15 are
    // passwords. The test fixes where that boundary falls.
    String[] all = DriverSettings.getAllSecretProperties();
    assertEquals(16, all.length);
    assertEquals("OAuthAccessToken", all[0]);
    assertEquals("SSLServerCert", all[9]);
    assertEquals("FirewallPassword", all[10]);
    assertEquals("PWD", all[15]);
  }

  @Test
  void connectionStringGivesValuesByNameWithoutCase() {
    // The single-quoted value keeps its semicolon. The unquoted URL keeps its colons and slashes
    // because only ';' ends a piece.
    ConnectionString cs = DriverSettings.parseConnectionString(
        "AccountId=1234;OAuthAccessToken='a;b';BaseURL=http://127.0.0.1:8080");
    assertEquals("1234", cs.getProperty("accountid"));
    assertEquals("a;b", cs.getProperty("OAUTHACCESSTOKEN"));
    assertEquals("http://127.0.0.1:8080", cs.getProperty("BaseURL"));
    assertNull(cs.getProperty("Missing"));
    // Double quotes, a doubled quote, spaces around names and values, a piece without '=' and
    // an empty value.
    cs = DriverSettings.parseConnectionString(" User = me ; Flag;Pass=\"x\"\"y;z\" ;Empty=;Last=1=2");
    assertEquals("me", cs.getProperty("user"));
    // A piece with no '=' defines nothing.
    assertNull(cs.getProperty("Flag"));
    // Inside double quotes, a doubled quote becomes one quote and the ';' is kept.
    assertEquals("x\"y;z", cs.getProperty("pass"));
    assertEquals("", cs.getProperty("Empty"));
    // Only the first '=' splits a name from its value.
    assertEquals("1=2", cs.getProperty("Last"));
  }

  @Test
  void fipsModeAndDefaultConfig() {
    // The FIPS flag is process-wide: a fresh CryptoSettings sees it. The next line sets it to
    // false so later tests do not run in FIPS mode.
    DriverSettings.enableFipsMode();
    assertEquals("true", new CryptoSettings().config("UseFIPSCompliantAPI"));
    new CryptoSettings().config("UseFIPSCompliantAPI=false");
    DriverConfig config = DriverSettings.getDefaultConfig();
    assertEquals("UCRJV", config.productCode);
    assertEquals("8750", config.buildNumber);
    assertTrue(config.licenseFile.endsWith(DriverSettings.driverPrefix + ".lic"));
    // No licence file exists in the test environment, so the default config is unlicensed.
    assertFalse(config.licensed);
  }

  @Test
  void sessionStateResetsAndClones() throws Exception {
    SessionState s = new SessionState();
    // A new state starts with retry delay -1 and an empty server.
    assertEquals(-1, s.getRetryDelay());
    assertEquals("", s.getServer());
    s.setServer("host");
    s.setRetryDelay(5);
    s.setPageSize(100);
    SessionState copy = (SessionState) s.clone();
    assertNotSame(s, copy);
    assertEquals("host", copy.getServer());
    assertEquals(5, copy.getRetryDelay());
    assertEquals(100, copy.getPageSize());
    // Changing the clone's server leaves the original unchanged.
    copy.setServer("other");
    assertEquals("host", s.getServer());
    // reset restores only s: page size 0, retry delay -1, empty server and token. The clone keeps
    // "other".
    s.reset();
    assertEquals("other", copy.getServer());
    assertEquals(-1, s.getRetryDelay());
    assertEquals(0, s.getPageSize());
    assertEquals("", s.getServer());
    assertEquals("", s.getToken());
  }

  @Test
  void registerChecksItsProperties(@TempDir Path dir) throws Exception {
    Path file = Files.createFile(dir.resolve("plain.txt"));
    // Each row pairs a connection string with the exact error. The checks run as Name, Email, then
    // FileLocation. With a ProductKey only FileLocation is required. A missing folder is reported
    // before a plain file given as the location.
    String[][] cases = {
        { "Email=a@b.c;FileLocation=" + dir, "The 'Name' is required." },
        { "Name=A;FileLocation=" + dir, "The 'Email' is required." },
        { "Name=A;Email=a@b.c", "The 'FileLocation' is required." },
        { "ProductKey=K", "The 'FileLocation' is required." },
        { "Name=A;Email=a@b.c;FileLocation=" + dir.resolve("none"), "The location doesn't exist. '" + dir.resolve("none") + "'" },
        { "Name=A;Email=a@b.c;FileLocation=" + file, "The FileLocation should be a directory name." },
    };
    for (String[] c : cases) {
      ServiceException e = assertThrows(ServiceException.class,
          () -> new LicenseRegistrar().register(DriverSettings.parseConnectionString(c[0])));
      assertEquals(c[1], e.getMessage(), c[0]);
    }
  }

  @Test
  void registerCannotReachTheLicensingService(@TempDir Path dir) throws Exception {
    // The licensing host is a loopback socket that takes each connection and closes it.
    AtomicInteger calls = new AtomicInteger();
    // Port 0 takes any free port; the socket binds to loopback only.
    try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
      // The thread counts each accepted connection and closes it at once. When the server socket
      // closes, accept throws and the thread ends.
      Thread t = new Thread(() -> {
        while (true) {
          try (Socket s = server.accept()) {
            calls.incrementAndGet();
          } catch (Exception e) {
            return;
          }
        }
      });
      // As a daemon, the thread cannot keep the JVM alive.
      t.setDaemon(true);
      t.start();
      // The registrar takes its licensing host from this system property.
      System.setProperty("DorbeNix.LicenseHost", "127.0.0.1:" + server.getLocalPort());
      try {
        ServiceException trial = assertThrows(ServiceException.class, () -> new LicenseRegistrar()
            .register(DriverSettings.parseConnectionString("Name=A B;Email=a@b.c;FileLocation=" + dir)));
        assertTrue(trial.getMessage().startsWith("Unable to download trial license file: "), trial.getMessage());
        assertNotNull(trial.getCause());
        // At least two connections means one try and one retry before the registrar gave up.
        assertTrue(calls.get() >= 2, "one try and one retry");
        ServiceException keyed = assertThrows(ServiceException.class, () -> new LicenseRegistrar()
            .register(DriverSettings.parseConnectionString("ProductKey=XXXX;FileLocation=" + dir)));
        // The product-key path reports "license file" where the trial path reports "trial license
        // file".
        assertTrue(keyed.getMessage().startsWith("Unable to download license file: "), keyed.getMessage());
      } finally {
        System.clearProperty("DorbeNix.LicenseHost");
      }
    }
    // A failed download leaves the target folder empty.
    try (var files = Files.list(dir)) {
      assertEquals(0, files.count());
    }
  }
}
