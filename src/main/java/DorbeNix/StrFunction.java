package DorbeNix;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StrFunction
  extends ScalarFunction
{
  public StrFunction()
  {
    // One to three arguments: number, length, decimals.
    super("STR", 12, 1, 3);
  }
  
  @Override
  public Object evaluate(EvaluationContext mdl, Object[] parms)
    throws Exception
  {
    checkArguments(parms);
    
    double argStr;
    try
    {
      argStr = converter.asDouble(parms[0], 0.0D);
    }
    catch (Exception e )
    {
      throw Errors.create("Function", Errors.localize("You must provide a number to convert."), new Object[0]);
    }
    
    // Default total width 10 characters.
    int length = 10;
    int theLength = -1;
    if (parms.length > 1)
    {
      length = converter.asInt(parms[1], 0);
      if (length < 0) {
        throw Errors.create("Function", Errors.localize("You must specify a positive number for the length."), new Object[0]);
      }
    }
    // Length 0 yields null.
    if (length == 0) return null;
    
    int decLength = -1;
    if (parms.length > 2)
    {
      decLength = converter.asInt(parms[2], 0);
      if (decLength < 0) {
        throw Errors.create("Function", Errors.localize("You must provide a positive number for the decimal parameter."), new Object[0]);
      }
      // Decimals capped at 16.
      if (decLength > 16) {
        decLength = 16;
      }
    }
    String retVal = "";
    if (argStr < 0.0D)
    {
      retVal = "-";
      argStr = Math.abs(argStr);
      // The minus sign takes one place of the width.
      length--;
    }
    long whole = toLong(Math.floor(argStr));
    String ret = "";
    // Whole part too wide: returns asterisks filling the whole width.
    if (toText(whole).length() > length)
    {
      for (length += retVal.length(); length-- > 0;)
      {
        ret = ret + "*";
      }
      return ret;
    }
    String result = toText(whole);
    int count = length - result.length();
    if (decLength <= 0) return retVal + roundTo(0, argStr);
    // The point needs one place plus a digit; with no room the whole part is returned alone.
    if (count <= 1) { return retVal + roundTo(0, argStr);
    }
    
    count--;
    count = Math.min(count, decLength);
    
    return retVal + roundTo(count, argStr);
  }
  
  private static long toLong(double dbl)
  {
    return new Double(dbl).longValue();
  }
  
  private static String toText(long lng)
  {
    return "" + lng;
  }
  
  private static String roundTo(int prec, double flt)
  {
    // Rounded half away from zero on the number's decimal text, so 0.125 gives 0.13.
    return BigDecimal.valueOf(flt).setScale(prec, RoundingMode.HALF_UP).toPlainString();
  }
}
