package DorbeNix;

/** A statement prepared for a query. */
interface StatementHandle {
  /** The query the statement runs. */
  SqlQuery getQuery();
}
