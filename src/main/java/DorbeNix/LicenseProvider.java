package DorbeNix;

/**
 * Obtains a licence for the driver.
 */
public interface LicenseProvider {
  /**
   * HttpDownloader sends this as the User-Agent; null or empty sends none.
   */
  String getProductName();

  void register(ConnectionProperties props) throws ServiceException;
}
