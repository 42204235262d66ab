/*
 * Registers a license: it validates connection properties, builds a request URL, downloads the
 * license text and saves it as a .lic file in the given directory. A missing ProductKey means a
 * trial request, which also needs Name and Email. FileLocation must be an existing directory in
 * both cases. The reply must start with REGEDIT4, or it is rejected with its text in the error.
 */
package DorbeNix;

final class LicenseRegistrar
  implements LicenseProvider
{
  public String getProductName()
  {
    return null;
  }
  
  public void register(ConnectionProperties props)
    throws ServiceException
  {
    String name = props.getProperty("Name");
    String email = props.getProperty("Email");
    String productKey = props.getProperty("ProductKey");
    String fileLocation = props.getProperty("FileLocation");
    
    boolean trial = TextUtil.isEmpty(productKey);
    if (trial)
    {
      if (TextUtil.isEmpty(name)) {
        throw Errors.create("", "The 'Name' is required.", new Object[0]);
      }
      if (TextUtil.isEmpty(email)) {
        throw Errors.create("", "The 'Email' is required.", new Object[0]);
      }
    }
    if (TextUtil.isEmpty(fileLocation)) {
      throw Errors.create("", "The 'FileLocation' is required.", new Object[0]);
    }
    if (!TextUtil.fileExists(fileLocation)) {
      throw Errors.create("", "The location doesn't exist. '{0}'", new Object[] { fileLocation });
    }
    if (!TextUtil.isDirectory(fileLocation)) {
      throw Errors.create("", "The FileLocation should be a directory name.", new Object[0]);
    }
    String prodCode = DriverSettings.productCode;
    String buildNum = DriverSettings.buildNumber;
    String fileName = DriverSettings.driverPrefix;
    String lang = DriverSettings.getMetaProperty("Lang");
    
    // A system property can override the host. A language other than empty or "en" is appended as
    // a path segment, so "de" gives host/de.
    String lic_host = SystemProperties.getProperty("DorbeNix.LicenseHost", "licensing.vendor.example");
    if ((!TextUtil.isEmpty(lang)) && (!TextUtil.equalsIgnoreCase("en", lang))) {
      lic_host = lic_host + "/" + lang;
    }
    // Used only to name the license kind in error messages.
    String licDesc = trial ? "trial license" : "license";
    String req = "1";
    String interval = "0";
    String redirect = "true";
    
    String nodeId = MachineInfo.getNodeId();
    // Values are appended as they are, and fetchLicense passes EncodeURL=true to the client.
    StringBuilder url = new StringBuilder();
    url.append("https://").append(lic_host).append("/lic/");
    url.append("?prod=").append(prodCode);
    url.append("&nodeid=").append(nodeId);
    url.append("&bld=").append(buildNum);
    url.append("&c=").append(req);
    url.append("&setup=").append(redirect);
    if (trial)
    {
      url.append("&a=").append("itrial");
      url.append("&exp=").append(interval);
    }
    else
    {
      url.append("&sno=").append(productKey);
      url.append("&rtk=").append(redirect);
      url.append("&a=").append("xset");
    }
    // Added only when both are present, which holds for every trial and optionally with a product
    // key.
    if ((!TextUtil.isEmpty(name)) && (!TextUtil.isEmpty(email)))
    {
      url.append("&name=").append(name);
      url.append("&email=").append(email);
      url.append("&canemail=").append("0");
    }
    String data = fetchLicense(url.toString(), licDesc);
    if (!data.startsWith("REGEDIT4")) {
      throw Errors.create("", "Invalid {0} data: {1}", new Object[] { licDesc, data });
    }
    // The file is the driver prefix plus .lic inside FileLocation, and write failures are rethrown
    // with the cause attached.
    String licFileName = fileName + ".lic";
    String licFile = TextUtil.combinePath(fileLocation, licFileName);
    try
    {
      FileWriterUtil.write(WriteOptions.encoding, data, licFile, 2, false);
    }
    catch (Exception ex)
    {
      throw Errors.create("", "Unable to write {0} file: {1}", new Object[] { licDesc, Errors.describe(ex), ex });
    }
  }
  
  /**
   * Downloads the response, as it came, with one retry and decodes it to a string.
   */
  private String fetchLicense(String url, String licDesc)
    throws ServiceException
  {
    HttpDownloader client = new HttpDownloader(this);
    try
    {
      // Sets one retry and an x-skip-download header, plus security level 1 unless the client's
      // UseManagedSecurityAPI option is true.
      client.option("EncodeURL=true");
      client.setRetries(1);
      client.addHeader("x-skip-download: true");
      if (!TextUtil.toBoolean(client.option("UseManagedSecurityAPI"), false)) {
        client.setSecurityLevel(1);
      }
      client.download(url.toString());
    }
    catch (Exception ex)
    {
      throw Errors.create("", "Unable to download {0} file: {1}", new Object[] { licDesc, Errors.describe(ex), ex });
    }
    // Reached only when download returned without an exception.
    byte[] bytes = client.getContent();
    return TextUtil.bytesToString(bytes);
  }
}
