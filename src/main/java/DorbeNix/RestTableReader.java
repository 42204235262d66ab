package DorbeNix;

/**
 * The base of the readers of a REST table. read runs one query: c(RestQueryContext) takes in its context, c()
 * reads one page and is called again while the rows name a new next page ("rows@next"), e() ends
 * it. Each row read goes through b(row), then c(row).
 */
public abstract class RestTableReader {
  /** The query's context: its rows, settings, filters and connection. */
  protected RestQueryContext i;
  /** The connection's properties. */
  protected RequestSettings j;
  /** The request settings: url, repeatelementxpath, requesttype, element paths, rows@next. */
  protected RequestSettings l;
  /** The answer of the page read. */
  protected ResponseData m;
  protected ColumnInfo[] n;
  /** The table name. */
  protected String o;
  /** The base URL. */
  protected String p;
  /** The URL of the page. */
  protected String q;
  /** The request method. */
  protected String r;
  /** The repeat element paths of the page. */
  protected String s;
  protected BaseQuery t;
  protected ServiceConnection v;
  /** The next-page link the page was read from, or null for the first page. */
  protected String B;

  /** Runs the query of the context; its rows are then in the context. */
  public void read(RestQueryContext parameters) throws ServiceException {
    c(parameters);
    String page = null;
    do {
      c();
      String next = l.a("rows@next");
      page = TextUtil.isEmpty(next) || next.equals(page) ? null : next;
    } while (page != null);
    e();
  }

  /** Takes in the context of the query. */
  public void c(RestQueryContext parameters) throws ServiceException {
    this.i = parameters;
    this.j = parameters.properties;
    this.l = parameters.settings;
    this.n = parameters.table.getColumns();
    this.o = parameters.tableName;
    this.p = parameters.connection.get("BaseURL");
    this.r = TextUtil.firstNonEmpty(this.l.a("requesttype"), "GET");
    this.t = parameters.query;
    this.v = parameters.connection;
  }

  /** Reads one page. */
  public abstract void c() throws ServiceException;

  /** Ends the query. */
  public abstract void e();

  /** A row was read; the row is the current row of the context. */
  public abstract void b(DataRow row) throws ServiceException;

  /** The row has gone through b(row). */
  public abstract void c(DataRow row) throws ServiceException;

  /** Starts a page: the element paths of the page before are dropped. */
  protected void h() {
    this.l.clearList("elementpath");
    this.l.clearList("elementname");
  }

  /**
   * Reads the rows of the answer at the repeat paths of the settings, sets each column that its
   * internal name (or aggregate path) finds in the row, and hands the row to the listener.
   */
  protected void a(ServiceConnection connection, RequestSettings settings, RestTableReader listener, ResponseData answer)
      throws ServiceException {
    for (DataRow row : ResponseReader.readRows(answer, settings.a("repeatelementxpath"), settings.list("elementpath"),
        settings.list("elementname"))) {
      for (ColumnInfo column : this.n) {
        String internal = TextUtil.firstNonEmpty(column.getOption("other:internalname"),
            TextUtil.replace(column.getOption("other:aggregate"), "/", "_"));
        String value = TextUtil.isEmpty(internal) ? null : row.get(internal);
        if (value != null) {
          row.set(column.getName(), value);
        }
      }
      this.i.current = row;
      listener.b(row);
      listener.c(row);
    }
  }
}
