package DorbeNix;

/** What a query needs besides its text: how dates are written and how values are read. */
public class QueryContext {
  /**
   * One formatter per context; the pattern is 24-hour with seconds, with no fraction or zone.
   */
  private final DateFormatter dateFormat = new DateFormatter("yyyy-MM-dd HH:mm:ss");
  private ConvertOptions formatOptions;

  public DateFormatter getDateFormat() {
    return dateFormat;
  }

  /** The pattern and zone for reading values, or null for the defaults. */
  public ConvertOptions getFormatOptions() {
    return formatOptions;
  }

  public void setFormatOptions(ConvertOptions formatOptions) {
    this.formatOptions = formatOptions;
  }
}
