/*
 * Returns the first argument's first character code as a decimal string ("A" gives "65"), or "0"
 * when there is no such character.
 */
package DorbeNix;

public class AsciiFunction extends MathFunctionBase implements StringFunction {
   @Override
   public String evaluate(String[] args) throws ServiceException {
      if(args.length > 0 && args[0] != null && !args[0].isEmpty()) {
         char first = args[0].charAt(0);
         return (int) first + "";
      } else {
         return "0";
      }
   }
}
