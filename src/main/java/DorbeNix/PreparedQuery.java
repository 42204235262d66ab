package DorbeNix;

/** The statement a StatementSource prepares: its query in its query context. */
class PreparedQuery implements StatementHandle {
  private final SystemQueryContext context;
  private final SqlQuery query;

  /**
   * Both are fixed here; getQuery always gives the same query.
   */
  PreparedQuery(SystemQueryContext context, SqlQuery query) {
    this.context = context;
    this.query = query;
  }

  public SqlQuery getQuery() {
    return query;
  }
}
