package DorbeNix;

/**
 * Reads Java system properties.
 */
public final class SystemProperties {
  private SystemProperties() {
  }

  /** The property's value, or the default when it is not set or may not be read. */
  public static String getProperty(String name, String defaultValue) {
    try {
      // A null or empty name still throws, since only SecurityException is caught.
      return System.getProperty(name, defaultValue);
    } catch (SecurityException e) {
      return defaultValue;
    }
  }
}
