package DorbeNix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PATINDEX(pattern, text): 1-based position of the pattern, 0 when unmatched, null for a null or
 * empty pattern.
 */
public class PatIndexFunction extends ScalarFunction {
   public PatIndexFunction() {
      super("PATINDEX", 4, 2, 2);
   }

   @Override
   public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
      checkArguments(args);
      if(!isNull(args[0]) && converter.asString(args[0], (String)null).length() > 0) {
         String pattern = converter.asString(args[0], (String)null);
         boolean leadingWildcard = false;
         boolean trailingWildcard = false;
         if(pattern.startsWith("%")) {
            leadingWildcard = true;
         }

         if(pattern.endsWith("%")) {
            trailingWildcard = true;
         }

         StringBuffer core;
         if(leadingWildcard && trailingWildcard) {
            core = new StringBuffer(pattern.substring(1, pattern.length() - 1));
         } else if(leadingWildcard && !trailingWildcard) {
            core = new StringBuffer(pattern.substring(1) + "$");
         } else {
            // Patterns without a leading or trailing '%' always return 0.
            if(leadingWildcard || !trailingWildcard) {
               return 0;
            }

            core = new StringBuffer("^" + pattern.substring(0, pattern.length() - 1));
         }

         // Turn the '_' wildcard into its regular expression form
         StringBuffer regex = new StringBuffer();

         for(int index = 0; index < core.length(); ++index) {
            char ch = core.charAt(index);
            if(ch == '_') {
               // Each '_' matches one or more characters here; other characters pass through
               // unescaped, so regex metacharacters keep their regex meaning.
               regex.append(".+");
            } else {
               regex.append(ch);
            }
         }

         Pattern compiled = Pattern.compile(regex.toString());
         Matcher matcher = compiled.matcher(converter.asString(args[1], (String)null));
         if(matcher.find()) {
            int start = matcher.start();
            // Converts the 0-based match start to 1-based, e.g. "%b%" in "abc" gives 2.
            return start + 1;
         } else {
            return 0;
         }
      } else {
         return null;
      }
   }
}
