package DorbeNix;

import java.io.File;

/**
 * The driver's licence state. The licence is the file named after the driver prefix with ".lic"
 * beside the driver's code; this build holds no key to verify one, so none counts as installed.
 */
public final class Licensing {
  private Licensing() {
  }

  /** Where the driver looks for its licence file. */
  static File licenseFile() {
    File dir = new File(DriverSettings.getMetaProperty("Location"));
    // Location may name the driver's file; the licence sits in its directory.
    if (dir.isFile()) {
      dir = dir.getParentFile();
    }
    return new File(dir, DriverSettings.driverPrefix + ".lic");
  }

  /** Tells the licence state. */
  public static String getLicense() {
    File file = licenseFile();
    if (!file.isFile()) {
      return Errors.format("No license installed: {0} does not exist.", new Object[] { file.getPath() });
    }
    // A present file is still reported as unverified, since there is no key to check it.
    return Errors.format("The license in {0} cannot be verified: no license key is available.", new Object[] { file.getPath() });
  }

  /**
   * The serial number of the verified licence; the arrays receive its trial flag, expired flag
   * and days left. Without a verified licence it fails with the licence state.
   */
  public static String getSerialNumber(boolean[] trial, boolean[] expired, int[] daysLeft) throws ServiceException {
    // Always throws, so the arrays are never filled.
    throw Errors.create("", getLicense());
  }

  public static DriverConfig getConfig() {
    return new DriverConfig(DriverSettings.productCode, DriverSettings.buildNumber, licenseFile().getPath(), false);
  }
}
