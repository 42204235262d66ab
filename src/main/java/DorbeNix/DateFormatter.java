package DorbeNix;

import java.time.ZoneId;

/** Reads date and time texts and writes dates and times in a pattern (see DateTimeValue.format). */
public class DateFormatter {
  private final String pattern;

  public DateFormatter(String pattern) {
    this.pattern = pattern;
  }

  /** The value in this formatter's pattern. */
  public String format(Object value) {
    return format(value, pattern);
  }

  /** A DateTimeValue or TimeValue in the given pattern. */
  public String format(Object value, String pattern) {
    if (value instanceof TimeValue) {
      return ((TimeValue) value).format(pattern);
    }
    // Any value that is not a TimeValue must be a DateTimeValue.
    return ((DateTimeValue) value).format(pattern);
  }

  /**
   * A TimeValue for a time of day ("10:05:07"), else a DateTimeValue, read in the options' zone
   * when they name one. length is the target column's length, which reading does not need.
   */
  public Object parse(String text, ConvertOptions options, int length) throws ServiceException {
    // A colon at index 2 with no '-' means a bare time such as "10:05:07"; dates always have '-'
    // and go on below.
    if (text.indexOf(':') == 2 && text.indexOf('-') < 0) {
      try {
        return TimeValue.parse(text);
      } catch (RuntimeException e) {
        throw Errors.create("Conversion", "The value {0} is not a valid time.", new Object[] { text, e });
      }
    }
    // A zone that ZoneId.of can't read throws here; without a zone the system zone is used.
    ZoneId zone = options == null || options.zone == null ? ZoneId.systemDefault() : ZoneId.of(options.zone);
    // Strict, so a text that is no date throws instead of giving null.
    return DateTimeValue.parse(text, zone, true);
  }
}
