package DorbeNix;

/**
 * Named range for the current calendar year: getStart gives January 1 at midnight of this year, getEnd the
 * same instant of the next year.
 */
class ThisYearRange extends RelativeDateRange {
   public ThisYearRange(QueryContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "THIS_YEAR";
   }

   @Override
   public TypedValue getStart() {
      DateTimeValue now = new DateTimeValue();
      DateTimeValue yearStart = new DateTimeValue(now.getYear(), 1, 1, 0, 0, 0);
      return new TypedValue(ValueType.DATETIME, context.getDateFormat().format(yearStart));
   }

   @Override
   public TypedValue getEnd() {
      DateTimeValue now = new DateTimeValue();
      // Moves one year ahead so the upper bound is the next year's start.
      now.addYears(1);
      DateTimeValue yearStart = new DateTimeValue(now.getYear(), 1, 1, 0, 0, 0);
      return new TypedValue(ValueType.DATETIME, context.getDateFormat().format(yearStart));
   }
}
