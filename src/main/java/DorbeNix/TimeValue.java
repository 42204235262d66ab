package DorbeNix;

import java.time.LocalTime;

/** A time of day with its fraction of a second. */
public class TimeValue {
  private final LocalTime value;

  private TimeValue(LocalTime value) {
    this.value = value;
  }

  /** Reads "10:05" , "10:05:07" or "10:05:07.250"; other text throws a runtime error. */
  public static TimeValue parse(String text) {
    // Surrounding spaces are trimmed; null text throws from trim.
    return new TimeValue(LocalTime.parse(text.trim()));
  }

  /** The fraction of the second in nanoseconds: 250000000 for 10:05:07.250. */
  public long getFraction() {
    // Always from 0 to 999999999, since LocalTime holds the fraction as nanoseconds.
    return value.getNano();
  }

  /** Formats like DateTimeValue.format: "HH:mm:ss.fff" gives "10:05:07.250". */
  public String format(String pattern) {
    return DateTimeValue.format(value, pattern);
  }
}
