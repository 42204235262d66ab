package DorbeNix;

/** A query made from SQL text; the text is parsed when the query is made. */
class SqlQuery {
  private final ParsedStatement parsed;

  SqlQuery(String sql) throws ServiceException {
    // A parse error is thrown here, when the query is made.
    this.parsed = new ParsedStatement(sql);
  }

  /** The parsed statement. */
  public ParsedStatement getStatement() {
    return parsed;
  }
}
