package DorbeNix;

/** The statement side of a data source: it prepares statements for queries and runs them. */
interface khb {
  void a(boolean value) throws Exception;

  void k() throws Exception;

  void l() throws Exception;

  void j() throws Exception;

  void i() throws Exception;

  bib b(pjb query) throws Exception;

  bib c(pjb query) throws Exception;

  void c(int value) throws Exception;

  khb d() throws Exception;

  /** Prepares the statement of a query. */
  nhb a(pjb query) throws Exception;

  /** Runs a prepared statement; the handler takes the result. */
  QueryResult a(nhb statement, ResultHandler handler, int option) throws Exception;

  void g() throws Exception;

  void h() throws Exception;

  void a(lhb queryContext);

  boolean e() throws Exception;

  void b(nhb statement) throws Exception;

  djb a(nhb statement) throws Exception;
}
