package DorbeNix;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;

/**
 * A date and time of day with its fraction and zone offset. The no-argument constructor gives the
 * current time; the add methods move the value in place.
 */
public class DateTimeValue {
  /**
   * Date, then an optional 'T' and time, then an optional offset: "2024-03-05", "2024-03-05T10:42"
   * and "2024-03-05T10:42:00.25+01:00" all fit.
   */
  private static final DateTimeFormatter TEXT = new DateTimeFormatterBuilder()
      .append(DateTimeFormatter.ISO_LOCAL_DATE)
      .optionalStart().appendLiteral('T').append(DateTimeFormatter.ISO_LOCAL_TIME).optionalEnd()
      .optionalStart().appendOffsetId().optionalEnd()
      .toFormatter();

  private OffsetDateTime value;

  public DateTimeValue() {
    this.value = OffsetDateTime.now();
  }

  /** The given local time, with the offset of the local zone. */
  public DateTimeValue(int year, int month, int day, int hour, int minute, int second) {
    // The offset is the local zone's at that date, so summer and winter dates may differ.
    this.value = LocalDateTime.of(year, month, day, hour, minute, second)
        .atZone(ZoneId.systemDefault()).toOffsetDateTime();
  }

  private DateTimeValue(OffsetDateTime value) {
    this.value = value;
  }

  /**
   * Reads "2024-03-05", "2024-03-05 10:42:00" or "2024-03-05T10:42:00.25+01:00". Text without an
   * offset is read in UTC when utc is set, else in the local zone. A text that is no date gives an
   * error when strict is set, else null.
   */
  public static DateTimeValue parse(String text, boolean utc, boolean strict) throws ServiceException {
    return parse(text, utc ? ZoneOffset.UTC : ZoneId.systemDefault(), strict);
  }

  static DateTimeValue parse(String text, ZoneId zone, boolean strict) throws ServiceException {
    try {
      String iso = text.trim();
      // A space in place of the 'T' is accepted: "2024-03-05 10:42:00" becomes
      // "2024-03-05T10:42:00".
      if (iso.length() > 10 && iso.charAt(10) == ' ') {
        iso = iso.substring(0, 10) + 'T' + iso.substring(11);
      }
      // Tries the richest form first: with offset, then local date-time, then a bare date.
      TemporalAccessor t = TEXT.parseBest(iso, OffsetDateTime::from, LocalDateTime::from, LocalDate::from);
      if (t instanceof OffsetDateTime) {
        // A written offset wins over zone.
        return new DateTimeValue((OffsetDateTime) t);
      }
      // A bare date starts at midnight in zone.
      LocalDateTime local = t instanceof LocalDate ? ((LocalDate) t).atStartOfDay() : (LocalDateTime) t;
      return new DateTimeValue(local.atZone(zone).toOffsetDateTime());
    } catch (RuntimeException e) {
      // A null text lands here too, since trim throws.
      if (!strict) {
        return null;
      }
      throw Errors.create("Conversion", "The value {0} is not a valid date-time.", new Object[] { text, e });
    }
  }

  /** Formats with a pattern such as "yyyy-MM-dd'T'HH:mm:ss.fffffffZ" (see format(t, pattern)). */
  public String format(String pattern) {
    return format(value, pattern);
  }

  /** Formats the same instant as seen in the given zone id (null keeps this value's offset). */
  String format(String pattern, String zone) {
    return format(zone == null ? value : value.atZoneSameInstant(ZoneId.of(zone)), pattern);
  }

  /** "2024-03-05 10:42:00". */
  @Override
  public String toString() {
    return format("yyyy-MM-dd HH:mm:ss");
  }

  /**
   * Formats with java.time's pattern letters, except that each 'f' is a fraction digit and 'Z' is
   * the zone offset ("+01:00"). Quoted text is kept.
   */
  static String format(TemporalAccessor t, String pattern) {
    StringBuilder sb = new StringBuilder();
    boolean quoted = false;
    for (char ch : pattern.toCharArray()) {
      // The quote is copied as well; it only switches whether letters are mapped.
      if (ch == '\'') {
        quoted = !quoted;
      }
      // One fraction digit per 'f': "fff" shows milliseconds, "250" for .25 seconds.
      if (!quoted && ch == 'f') {
        sb.append('S');
      } else if (!quoted && ch == 'Z') {
        // "xxx" prints "+01:00", and "+00:00" for UTC, never "Z".
        sb.append("xxx");
      } else {
        sb.append(ch);
      }
    }
    // "yyyy-MM-dd'T'HH:mm:ss.fffffffZ" becomes "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSxxx".
    return DateTimeFormatter.ofPattern(sb.toString()).format(t);
  }

  public int getYear() {
    return value.getYear();
  }

  public int getMonth() {
    return value.getMonthValue();
  }

  public int getDay() {
    return value.getDayOfMonth();
  }

  public int getMinute() {
    return value.getMinute();
  }

  public int getMillisecond() {
    // 250,000,000 nanoseconds give 250; the digits below a millisecond are dropped.
    return value.getNano() / 1_000_000;
  }

  public void addDays(int days) {
    // Keeps the offset; no daylight-saving change is applied.
    value = value.plusDays(days);
  }

  public void addMonths(int months) {
    // Clamps to the last valid day: January 31 plus one month is February 28 or 29.
    value = value.plusMonths(months);
  }

  public void addYears(int years) {
    // February 29 plus one year gives February 28.
    value = value.plusYears(years);
  }
}
