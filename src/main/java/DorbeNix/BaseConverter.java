package DorbeNix;

import java.sql.Types;
import java.time.ZoneId;

/**
 * Reads values: the arguments of functions as texts, numbers and dates, and column texts as values
 * of their JDBC type. A raw converter leaves column texts as they are.
 */
public class BaseConverter {
  protected boolean raw;
  protected QueryContext settings = new QueryContext();
  /**
   * formatter starts as the same object as parser, so both use the context's date format until one
   * of them is replaced.
   */
  protected DateFormatter parser = settings.getDateFormat();
  protected DateFormatter formatter = parser;

  /**
   * The column text as a value of the JDBC type: 4 an Integer, 8 a Double, 16 a Boolean, 91, 92
   * and 93 the date or time it holds; other types, null and a raw converter keep the text.
   */
  public Object convert(String text, int jdbcType, int length) throws ServiceException {
    // A raw converter and null text skip conversion entirely.
    if (raw || text == null) {
      return text;
    }
    switch (jdbcType) {
      case Types.INTEGER:
        // Text such as "3.7" becomes 3, because asInt reads a double and cuts the fraction; empty
        // text gives 0.
        return asInt(text, 0);
      case Types.DOUBLE:
        return asDouble(text, 0.0);
      case Types.BOOLEAN:
        return TextUtil.toBoolean(text, false);
      case Types.DATE:
      case Types.TIME:
      case Types.TIMESTAMP:
        return parser.parse(text, settings.getFormatOptions(), length);
      default:
        return text;
    }
  }

  /** The value's text, or the default for null. */
  public String asString(Object value, String defaultValue) {
    return value == null ? defaultValue : value.toString();
  }

  /** The number the value holds; the default for null or empty text; an error for other text. */
  public double asDouble(Object value, double defaultValue) throws ServiceException {
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    // Surrounding spaces are dropped, so " 2.5 " reads as 2.5.
    String text = asString(value, "").trim();
    if (text.isEmpty()) {
      return defaultValue;
    }
    try {
      return Double.parseDouble(text);
    } catch (NumberFormatException e) {
      // Any other text, such as "abc", fails rather than falling back to the default.
      throw Errors.create("Conversion", "The value {0} is not a number.", new Object[] { text });
    }
  }

  /** The whole number the value holds, a fraction cut off; the default for null or empty text. */
  public int asInt(Object value, int defaultValue) throws ServiceException {
    // The cast cuts toward zero, so -2.9 gives -2; a double past the int range clamps to
    // Integer.MIN_VALUE or MAX_VALUE.
    return value instanceof Number ? ((Number) value).intValue() : (int) asDouble(value, defaultValue);
  }

  /** The value as a date; text is read like DateTimeValue.parse, null gives the default. */
  public DateTimeValue asDateTime(Object value, DateTimeValue defaultValue) throws ServiceException {
    if (value == null) {
      return defaultValue;
    }
    if (value instanceof DateTimeValue) {
      return (DateTimeValue) value;
    }
    return DateTimeValue.parse(value.toString(), false, true);
  }

  /**
   * A date, or a text holding one, written in the pattern as seen in the zone (zone-less text is
   * read in that zone). Other values, or no pattern, give the value itself; null the default.
   */
  public Object convert(Object value, String pattern, String zone, Object defaultValue) throws ServiceException {
    if (value == null) {
      return defaultValue;
    }
    DateTimeValue date = value instanceof DateTimeValue ? (DateTimeValue) value
        : DateTimeValue.parse(value.toString(), zone == null ? ZoneId.systemDefault() : ZoneId.of(zone), false);
    // When parse gives null, the value comes back unchanged.
    if (date == null || pattern == null) {
      return value;
    }
    return date.format(pattern, zone);
  }
}
