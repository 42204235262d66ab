/*
 * Returns the English month name for a date argument, or null for a null or empty one. A
 * DateTimeValue is used directly; anything else goes through converter.asDateTime.
 */
package DorbeNix;

import java.sql.Types;

public class MonthNameFunction extends ScalarFunction {
   private static String[] months = new String[] {
         "January", "February", "March", "April", "May", "June",
         "July", "August", "September", "October", "November", "December"
   };

   public MonthNameFunction() {
      super("MONTHNAME", Types.VARCHAR, 1, 1);
   }

   @Override
   public Object evaluate(EvaluationContext ctx, Object[] args) throws Exception {
      checkArguments(args);
      if (isNull(args[0]) || converter.asString(args[0], null).length() <= 0) {
         return null;
      }
      else {
         DateTimeValue dt;
         if (args[0] instanceof DateTimeValue) {
            dt = (DateTimeValue) args[0];
         }
         else {
            dt = converter.asDateTime(args[0], null);
         }
         // getMonth is 1-based here: month 3 maps to index 2, March.
         return months[dt.getMonth() - 1];
      }
   }
}
