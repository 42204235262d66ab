/*
 * MINUTE converts its argument to a DateTimeValue and returns the minute as an integer, and a null
 * argument gives null.
 */
package DorbeNix;

import java.sql.Types;

public class MinuteFunction
  extends ScalarFunction
{
  public MinuteFunction()
  {
    super("MINUTE", Types.INTEGER, 1, 1);
  }
  
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);
    if (isNull(args[0])) {
      return null;
    }
    DateTimeValue dt = converter.asDateTime(args[0], new DateTimeValue());
    return dt.getMinute();
  }
}
