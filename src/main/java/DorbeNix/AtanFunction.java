package DorbeNix;

/**
 * This evauates a numeric expression to a string.
 */
public class AtanFunction extends MathFunctionBase
   implements StringFunction {
 /**
  * Process the arguments, if any and return a result.
  *
  * @param values the parameter values passed to this function
  * @return the resulting value
  * @exception ServiceException if there is a problem with a parameter value.
  */
 @Override
 public String evaluate(String values[])
   throws ServiceException {
   // Exactly one argument is accepted.
   if (values.length != 1) {
      throw Errors.create("ATAN", "You must set one parameter.");
   }
   double dValue[]=new double[1];
   if (!NumberParser.tryParse(values[0], dValue)) {
     // If reportInvalid returns without throwing, dValue[0] is still 0 and the result is "0.0".
     NumberParser.reportInvalid("ATAN", values[0]);
   }
   
   // The result is in radians, between -pi/2 and pi/2.
   return "" + Math.atan(dValue[0]);
 }

}
