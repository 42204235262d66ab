package DorbeNix;

class TimeValueConverter extends BaseConverter {
    @Override
    public Object convert(String spec, int jdbcType, int length) throws ServiceException {
        // Only type 12 values are reformatted; other types and null go to the base converter.
        if (jdbcType == 12 && spec != null) {
            if (this.raw) {
                return spec;
            } else {
                Object dv = parser.parse(spec, this.settings.getFormatOptions(), length);
                String format = "HH:mm:ss";
                // Whole seconds give "HH:mm:ss". A positive millisecond or fraction switches to
                // "HH:mm:ss.fff", so 10:05:07.250 keeps its fraction.
                if ((!(dv instanceof DateTimeValue) || ((DateTimeValue) dv).getMillisecond() <= 0) && (!(dv instanceof TimeValue) || ((TimeValue) dv).getFraction() <= 0L)) {
                    return this.formatter.format(dv, format);
                } else {
                    format = "HH:mm:ss.fff";
                    return this.formatter.format(dv, format);
                }
            }
        } else {
            return super.convert(spec, jdbcType, length);
        }
    }
}
