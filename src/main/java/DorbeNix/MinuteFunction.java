package DorbeNix;

/**
 * MINUTE(x) returns the minute of a date value, or null for a null argument.
 */
public class MinuteFunction
  extends ScalarFunction
{
  public MinuteFunction()
  {
    super("MINUTE", 4, 1, 1);
  }
  
  public Object evaluate(EvalContext context, Object[] args)
    throws Exception
  {
    checkArgs(args);
    if (isNullValue(args[0])) {
      return null;
    }
    DateTimes dt = converter.convert(args[0], new DateTimes());
    return dt.getMinute();
  }
}
