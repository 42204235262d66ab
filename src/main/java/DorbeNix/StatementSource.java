package DorbeNix;

/** The statement side of a data source: it prepares statements for queries and runs them. */
interface StatementSource {
  void a(boolean value) throws Exception;

  void k() throws Exception;

  void l() throws Exception;

  void j() throws Exception;

  void i() throws Exception;

  ColumnNameList b(SqlQuery query) throws Exception;

  ColumnNameList c(SqlQuery query) throws Exception;

  void c(int value) throws Exception;

  StatementSource d() throws Exception;

  /** Prepares the statement of a query. */
  StatementHandle a(SqlQuery query) throws Exception;

  /** Runs a prepared statement; the handler takes the result. */
  QueryResult a(StatementHandle statement, ResultHandler handler, int option) throws Exception;

  void g() throws Exception;

  void h() throws Exception;

  void a(SystemQueryContext queryContext);

  boolean e() throws Exception;

  void b(StatementHandle statement) throws Exception;

  StatementInfo a(StatementHandle statement) throws Exception;
}
