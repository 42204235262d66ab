package DorbeNix;

/** A parsed SQL statement with the text it was parsed from. */
class ParsedStatement {
  private final String text;
  private final SqlSelect select;

  ParsedStatement(String text) throws ServiceException {
    this.text = text;
    // Parsed at once, so text that SqlSelect refuses fails the constructor.
    this.select = new SqlSelect(text);
  }

  /** The SELECT that the statement is. */
  public SqlSelect getSelect() {
    return select;
  }

  /** The statement's own text. */
  public String getText() {
    return text;
  }

  /** The form a writer renders again (SqlWriter, SqlDialects); this front parses SELECT alone, so the SELECT. */
  public SqlSelect getWritable() {
    return select;
  }
}
