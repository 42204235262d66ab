package DorbeNix;

/** How values are turned into text: a date pattern and a zone id; either may be null. */
public class ConvertOptions {
  public String pattern;
  /**
   * Read with ZoneId.of, so ids such as "UTC" or "+01:00" work.
   */
  public String zone;

  public ConvertOptions(String pattern, String zone) {
    this.pattern = pattern;
    this.zone = zone;
  }
}
