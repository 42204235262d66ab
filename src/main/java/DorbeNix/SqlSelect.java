package DorbeNix;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one statement this SQL front reads: SELECT items [FROM [INFORMATION_SCHEMA.]table]
 * [WHERE column = value [AND column = value]...].
 */
class SqlSelect {
  /**
   * Tokens are quoted texts with '' as an inner quote, identifiers, numbers with an optional minus
   * and decimals, or any single other character. "a = 'it''s'" gives a, =, 'it''s'.
   */
  private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|[A-Za-z_][A-Za-z0-9_$]*|-?\\d+(?:\\.\\d+)?|[^\\s'])");

  /** The select list as written: "*", a column name or a literal. */
  final List<String> items = new ArrayList<String>();
  /** The WHERE conditions as {column, value} pairs. */
  final List<String[]> conditions = new ArrayList<String[]>();
  private String prefix;
  private String table;
  private final List<String> tokens = new ArrayList<String>();
  private int at;

  SqlSelect(String text) throws ServiceException {
    Matcher m = TOKEN.matcher(text);
    // lookingAt anchors at the region start, so tokens are read one after another. Only an
    // unclosed quote stops the loop early.
    while (m.lookingAt()) {
      tokens.add(m.group(1));
      m.region(m.end(), text.length());
    }
    // All that can remain is trailing whitespace or an unclosed quote; anything but whitespace is
    // an error.
    if (!text.substring(m.regionStart()).isBlank()) {
      throw syntax(text);
    }
    expect("SELECT");
    do {
      // Each item is exactly one token, so "a + b" fails at the leftover check below.
      items.add(take());
    } while (accept(","));
    if (accept("FROM")) {
      table = take();
      // INFORMATION_SCHEMA.TABLES gives the prefix INFORMATION_SCHEMA and the table TABLES.
      if (accept(".")) {
        prefix = table;
        table = take();
      }
      if (accept("WHERE")) {
        do {
          String column = take();
          expect("=");
          // Values are kept without their quotes, so write quotes them again. Only = and AND are
          // read.
          conditions.add(new String[] {column, literalText(take())});
        } while (accept("AND"));
      }
    }
    // One trailing semicolon is allowed.
    accept(";");
    // Any token left over is a syntax error, so nothing after the statement is ignored.
    if (at < tokens.size()) {
      throw syntax(text);
    }
  }

  /** The table reference as written, or null for a SELECT without FROM. */
  public String getTableReference() {
    return table == null ? null : prefix == null ? table : prefix + "." + table;
  }

  /** The table's name without its schema prefix. */
  public String getTableName() {
    return table;
  }

  /** Hands each WHERE condition to the filter. */
  public void passConditions(SystemQueryFilter filter) {
    for (String[] c : conditions) {
      filter.take(c[0], c[1]);
    }
  }

  /** The statement written again: identifiers between the quotes given, literals as they were. */
  String write(char open, char close) {
    StringBuilder sb = new StringBuilder("SELECT ");
    for (int i = 0; i < items.size(); i++) {
      String item = items.get(i);
      // Literals and * stay as written; every other item gets the dialect's quotes.
      sb.append(i > 0 ? ", " : "").append(isLiteral(item) || item.equals("*") ? item : open + item + close);
    }
    if (table != null) {
      sb.append(" FROM ");
      if (prefix != null) {
        sb.append(open).append(prefix).append(close).append('.');
      }
      sb.append(open).append(table).append(close);
    }
    for (int i = 0; i < conditions.size(); i++) {
      sb.append(i == 0 ? " WHERE " : " AND ").append(open).append(conditions.get(i)[0]).append(close)
          .append(" = '").append(conditions.get(i)[1].replace("'", "''")).append('\'');
    }
    return sb.toString();
  }

  /** True for a quoted text or a number. */
  static boolean isLiteral(String token) {
    // A leading digit or minus marks a number; identifier tokens never start with either.
    return token.startsWith("'") || token.matches("-?\\d.*");
  }

  /** The value of a literal: a quoted text without its quotes, or a number's digits. */
  static String literalText(String token) {
    // 'it''s' gives it's; a number is returned as it is.
    return token.startsWith("'") ? token.substring(1, token.length() - 1).replace("''", "'") : token;
  }

  private String take() throws ServiceException {
    if (at >= tokens.size()) {
      throw Errors.create("SQL", "Unexpected end of the statement.");
    }
    return tokens.get(at++);
  }

  private boolean accept(String word) {
    // Case is ignored, so select matches SELECT. A quoted 'SELECT' keeps its quotes and does not
    // match.
    if (at < tokens.size() && TextUtil.equalsIgnoreCase(word, tokens.get(at))) {
      at++;
      return true;
    }
    return false;
  }

  private void expect(String word) throws ServiceException {
    if (!accept(word)) {
      // The token position is counted from 1.
      throw Errors.create("SQL", "Expected {0} at token {1}.", new Object[] {word, at + 1});
    }
  }

  private static ServiceException syntax(String text) {
    return Errors.create("SQL", "Syntax error in the SQL statement '{0}'.", new Object[] {text});
  }
}
