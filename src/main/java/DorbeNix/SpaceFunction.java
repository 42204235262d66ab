/*
 * SPACE returns as many spaces as its integer argument, so 3 gives "   ". Zero or a negative
 * number gives "", and null gives null.
 */
package DorbeNix;

import java.sql.Types;

public class SpaceFunction
  extends ScalarFunction
{
  public SpaceFunction()
  {
    super("SPACE", Types.VARCHAR, 1, 1);
  }
  
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);
    if (isNull(args[0])) {
      return null;
    }
    int count = converter.asInt(args[0], 0);
    String result = "";
    while (count > 0)
    {
      result = result + ' ';
      count--;
    }
    return result;
  }
}
