package DorbeNix;

/**
 * Settings for writing files.
 */
public final class WriteOptions {
  /** The character set files are written in. */
  public static String encoding = "UTF-8";

  private WriteOptions() {
  }
}
