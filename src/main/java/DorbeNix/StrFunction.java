/*
 * STR formats a number as text sized to length characters (default 10), with up to decimals digits
 * after the point. decimals is capped at 16, and by default the number is rounded to a whole
 * number. When the whole part cannot fit, the result is asterisks.
 */
package DorbeNix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;

public class StrFunction
  extends ScalarFunction
{
  public StrFunction()
  {
    super("STR", Types.VARCHAR, 1, 3);
  }
  
  @Override
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);
    
    double number;
    try
    {
      number = converter.asDouble(args[0], 0.0D);
    }
    catch (Exception e )
    {
      throw Errors.create("Function", Errors.localize("You must provide a number to convert."), new Object[0]);
    }
    
    int length = 10;
    if (args.length > 1)
    {
      length = converter.asInt(args[1], 0);
      if (length < 0) {
        throw Errors.create("Function", Errors.localize("You must specify a positive number for the length."), new Object[0]);
      }
    }
    // A length of 0 returns null.
    if (length == 0) return null;
    
    // -1 means no third argument was given, which leads to whole-number rounding below.
    int decimals = -1;
    if (args.length > 2)
    {
      decimals = converter.asInt(args[2], 0);
      if (decimals < 0) {
        throw Errors.create("Function", Errors.localize("You must provide a positive number for the decimal parameter."), new Object[0]);
      }
      if (decimals > 16) {
        decimals = 16;
      }
    }
    String sign = "";
    if (number < 0.0D)
    {
      sign = "-";
      number = Math.abs(number);
      length--;
    }
    long whole = toLong(Math.floor(number));
    String stars = "";
    // Whole part too wide: returns asterisks filling the whole width.
    if (toText(whole).length() > length)
    {
      // The sign's character is added back, so the stars fill the full requested length:
      // STR(-12345, 4) gives ****.
      for (length += sign.length(); length-- > 0;)
      {
        stars = stars + "*";
      }
      return stars;
    }
    String wholeText = toText(whole);
    int count = length - wholeText.length();
    if (decimals <= 0) return sign + roundTo(0, number);
    // When the width leaves room for at most the point alone, no digit fits after it, so the value
    // is rounded to a whole number.
    if (count <= 1) { return sign + roundTo(0, number);
    }
    
    // Reserves one character for the point. Example: STR(-123.456, 8, 2) leaves width 7 after the
    // sign; 7 - 3 = 4, minus 1 is 3, and min with 2 gives -123.46.
    count--;
    count = Math.min(count, decimals);
    
    return sign + roundTo(count, number);
  }
  
  private static long toLong(double value)
  {
    return new Double(value).longValue();
  }
  
  private static String toText(long value)
  {
    return "" + value;
  }
  
  private static String roundTo(int scale, double value)
  {
    // Rounded half away from zero on the number's decimal text, so 0.125 gives 0.13.
    return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
  }
}
