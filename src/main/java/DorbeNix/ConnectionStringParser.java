package DorbeNix;

/**
 * Parses connection strings: "Name=Value" pairs separated by ';'. A value in single or double
 * quotes keeps its ';' and '='; a doubled quote inside stands for one quote.
 */
public final class ConnectionStringParser {
  private ConnectionStringParser() {
  }

  public static ConnectionString parse(String text) {
    ConnectionString result = new ConnectionString();
    int i = 0;
    // Null text gives an empty result.
    int n = text == null ? 0 : text.length();
    while (i < n) {
      int eq = text.indexOf('=', i);
      int semi = text.indexOf(';', i);
      if (eq < 0 || (semi >= 0 && semi < eq)) {
        // A piece without '=' names no value.
        i = semi < 0 ? n : semi + 1;
        continue;
      }
      // The name ends at the first '='; later '=' signs belong to the value.
      String name = text.substring(i, eq).trim();
      StringBuilder value = new StringBuilder();
      i = eq + 1;
      // Spaces before the value are skipped, so "A= 'x'" still counts as quoted.
      while (i < n && text.charAt(i) == ' ') {
        i++;
      }
      if (i < n && (text.charAt(i) == '\'' || text.charAt(i) == '"')) {
        char quote = text.charAt(i++);
        // An unclosed quote takes the rest of the text as the value.
        while (i < n) {
          char c = text.charAt(i++);
          if (c != quote) {
            value.append(c);
          } else if (i < n && text.charAt(i) == quote) {
            value.append(quote);
            i++;
          } else {
            break;
          }
        }
        // Anything between the closing quote and the next ';' is dropped: "A='x'y;B=1" gives A =
        // x.
        semi = text.indexOf(';', i);
        i = semi < 0 ? n : semi + 1;
      } else {
        semi = text.indexOf(';', i);
        int end = semi < 0 ? n : semi;
        // Unquoted values end at the first ';' and are trimmed.
        value.append(text.substring(i, end).trim());
        i = end + 1;
      }
      // A piece like "=x" has an empty name and is dropped; a repeated name keeps its last value.
      if (name.length() > 0) {
        result.setProperty(name, value.toString());
      }
    }
    return result;
  }
}
