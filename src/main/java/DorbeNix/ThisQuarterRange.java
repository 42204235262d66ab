/*
 * THIS_QUARTER starts at midnight on the first day of the current quarter and ends at midnight on
 * the first day of the next, formatted by the context's date format.
 */
package DorbeNix;

//this_quarter
class ThisQuarterRange extends RelativeDateRange
{
   public ThisQuarterRange(QueryContext context)
   {
      super(context);
   }

   @Override
   public String getName() { return "THIS_QUARTER";}

   
   @Override
   public TypedValue getStart()
   {
     // Determine the current quarter.
     DateTimeValue dt = new DateTimeValue();
     // Month 8 gives (8-1) % 3 = 1, so the date goes back one month, to July 1.
     int totalMonths = -1 * ((dt.getMonth() - 1) % 3);
     dt.addMonths(totalMonths);
     dt = new DateTimeValue(dt.getYear(), dt.getMonth(), 1, 0, 0, 0);
     
     return new TypedValue(ValueType.DATETIME, context.getDateFormat().format(dt));
   }
   
   @Override
   public TypedValue getEnd()
   {
     // Determine the current quarter.
     DateTimeValue dt = new DateTimeValue();
     // Month 8 gives 3 - 1 = 2, so the end is October 1; month 12 gives 1, and the year is read
     // from the shifted date.
     int totalMonths = 3 - (dt.getMonth() - 1) % 3;
     dt.addMonths(totalMonths);
     dt = new DateTimeValue(dt.getYear(), dt.getMonth(), 1, 0, 0, 0);

     return new TypedValue(ValueType.DATETIME, context.getDateFormat().format(dt));
   }
}
