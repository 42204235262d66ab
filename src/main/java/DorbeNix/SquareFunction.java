/*
 * Squares its single argument after converting it with converter.asDouble; a null argument gives
 * null, and 3 gives 9.0.
 */
package DorbeNix;

import java.sql.Types;

public class SquareFunction extends ScalarFunction
{
   public SquareFunction()
   {
      super("SQUARE", Types.DOUBLE, 1, 1);
   }

   @Override
   public Object evaluate(EvaluationContext ec, Object[] values) throws Exception
   {
      checkArguments(values);

      if (isNull(values[0]))
      {
         return null;
      }
      else
      {
         double d = converter.asDouble(values[0], 0.0);
         return d * d;
      }
   }
}
