/*
 * COS parses the first argument as a number and returns Math.cos of it, in radians, as a string,
 * so "0" gives "1.0".
 */
package DorbeNix;

public class CosineFunction
  extends MathFunctionBase
  implements StringFunction
{
  public CosineFunction() {}
  
  public String evaluate(String[] args)
    throws ServiceException
  {
    if (args.length < 1) {
       throw Errors.create("COS","You must set one parameter.", new Object[0]);
    }
    double[] buf = new double[1];
    if (!NumberParser.tryParse(args[0], buf)) {
      NumberParser.reportInvalid("COS", args[0]);
    }
    return "" + Math.cos(buf[0]);
  }
}
