/*
 * Turns VARCHAR text into a time string. In raw mode the text comes back unchanged. Otherwise it
 * is parsed with the settings' format options and formatted as HH:mm:ss, or as HH:mm:ss.fff when a
 * fractional part is present.
 */
package DorbeNix;

import java.sql.Types;

class TimeValueConverter extends BaseConverter {
    @Override
    public Object convert(String text, int jdbcType, int length) throws ServiceException {
        // Only type 12 values are reformatted; other types and null go to the base converter.
        if (jdbcType == Types.VARCHAR && text != null) {
            if (this.raw) {
                return text;
            } else {
                Object value = parser.parse(text, this.settings.getFormatOptions(), length);
                String format = "HH:mm:ss";
                // The fractional pattern is chosen only for a DateTimeValue with milliseconds
                // above zero or a TimeValue with a fraction above zero.
                if ((!(value instanceof DateTimeValue) || ((DateTimeValue) value).getMillisecond() <= 0) && (!(value instanceof TimeValue) || ((TimeValue) value).getFraction() <= 0L)) {
                    return this.formatter.format(value, format);
                } else {
                    format = "HH:mm:ss.fff";
                    return this.formatter.format(value, format);
                }
            }
        } else {
            return super.convert(text, jdbcType, length);
        }
    }
}
