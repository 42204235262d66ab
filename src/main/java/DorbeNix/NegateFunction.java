/*
 * NEGATE takes one argument and returns it negated in a numeric type matching its input. A null
 * argument gives null, and unsupported types raise an error.
 */
package DorbeNix;

import java.math.BigDecimal;

//NEGATE fcn
public class NegateFunction extends ScalarFunction
{
  public NegateFunction()
  {
    super("NEGATE", -99, 1, 1);
  }
  
  @Override
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);
    
    if (isNull(args[0])) return null;
    
    if (args[0] instanceof Short)
    {
      // Short is widened to Integer, so -32768 becomes 32768.
      return Integer.valueOf(0 - ((Short)args[0]).shortValue());
    }
    if (args[0] instanceof Integer)
    {
      return Integer.valueOf(0 - ((Integer)args[0]).intValue());
    }
    if (args[0] instanceof Long)
    {
      return Long.valueOf(0L - ((Long)args[0]).longValue());
    }
    if (args[0] instanceof Double)
    {
      return Double.valueOf(0.0D - ((Double)args[0]).doubleValue());
    }
    if (args[0] instanceof Float)
    {
      return Float.valueOf(0.0F - ((Float)args[0]).floatValue());
    }
    if (!(args[0] instanceof BigDecimal)) {
      // Byte, String and every other type not checked above end here.
      throw Errors.create("Function", Errors.localize("Invalid dataTypes for Function NEGATE."), new Object[0]);
    }
    BigDecimal bgd = (BigDecimal)args[0];
    // Subtracting from zero keeps the operand's scale, so -1.50 gives 1.50.
    return new BigDecimal("0").subtract(bgd);
  }
}
