package DorbeNix;

/** The statement side of a data source: it prepares statements for queries and runs them. */
interface StatementSource {
  void a(boolean value) throws Exception;

  void k() throws Exception;

  void l() throws Exception;

  void j() throws Exception;

  void i() throws Exception;

  ColumnNameList getSelectList(SqlQuery query) throws Exception;

  /**
   * The columns the query's conditions name.
   */
  ColumnNameList getConditionColumns(SqlQuery query) throws Exception;

  void c(int value) throws Exception;

  StatementSource d() throws Exception;

  /** Prepares the statement of a query. */
  StatementHandle prepare(SqlQuery query) throws Exception;

  /** Runs a prepared statement; the handler takes the result. */
  QueryResult execute(StatementHandle statement, ResultHandler handler, int option) throws Exception;

  void g() throws Exception;

  void h() throws Exception;

  /**
   * The context in which later prepared statements and table-less queries run.
   */
  void setQueryContext(SystemQueryContext queryContext);

  boolean e() throws Exception;

  void b(StatementHandle statement) throws Exception;

  StatementInfo describe(StatementHandle statement) throws Exception;
}
