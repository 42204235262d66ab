package DorbeNix;

/**
 * The driver's configuration as the licence part gives it.
 */
public final class DriverConfig {
  public final String productCode;
  public final String buildNumber;
  /** The licence file the driver reads. */
  public final String licenseFile;
  /** True only with a verified licence. */
  public final boolean licensed;

  public DriverConfig(String productCode, String buildNumber, String licenseFile, boolean licensed) {
    this.productCode = productCode;
    this.buildNumber = buildNumber;
    this.licenseFile = licenseFile;
    this.licensed = licensed;
  }
}
