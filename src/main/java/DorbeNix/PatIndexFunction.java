package DorbeNix;

import java.sql.Types;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PATINDEX(pattern, text): 1-based position of the pattern, 0 when unmatched, null for a null or
 * empty pattern or a null text.
 */
public class PatIndexFunction extends ScalarFunction {
   public PatIndexFunction() {
      super("PATINDEX", Types.INTEGER, 2, 2);
   }

   @Override
   public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
      checkArguments(args);
      if(!isNull(args[0]) && !isNull(args[1]) && converter.asString(args[0], null).length() > 0) {
         String pattern = converter.asString(args[0], null);
         boolean leadingWildcard = false;
         boolean trailingWildcard = false;
         if(pattern.startsWith("%")) {
            leadingWildcard = true;
         }

         if(pattern.endsWith("%")) {
            trailingWildcard = true;
         }

         // A '%' at an end leaves that end open; without one the match is anchored there.
         String core = leadingWildcard ? pattern.substring(1) : pattern;

         // Turn the SQL wildcards into their regular expression form; other characters are quoted
         StringBuffer regex = new StringBuffer(leadingWildcard ? "" : "^");
         boolean inClass = false;

         for(int index = 0; index < core.length(); ++index) {
            char ch = core.charAt(index);
            if(inClass || ch == '[' || ch == ']') {
               // SQL's [ ] character classes are written as a regular expression's.
               inClass = ch != ']';
               regex.append(ch);
            } else if(ch == '_') {
               regex.append('.');
            } else if(ch == '%') {
               regex.append(".*");
            } else {
               regex.append(Pattern.quote(String.valueOf(ch)));
            }
         }

         if(!trailingWildcard) {
            regex.append("\\z");
         }

         Pattern compiled = Pattern.compile(regex.toString(), Pattern.DOTALL);
         Matcher matcher = compiled.matcher(converter.asString(args[1], null));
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
