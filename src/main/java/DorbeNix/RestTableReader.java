package DorbeNix;

/**
 * The base of the readers of a REST table. read runs one query: open(RestQueryContext) takes in its context, readPage()
 * reads one page and is called again while the rows name a new next page ("rows@next"), finish() ends
 * it. Each row read goes through rowRead(row), then rowDone(row).
 */
public abstract class RestTableReader {
  /** The query's context: its rows, settings, filters and connection. */
  protected RestQueryContext context;
  /** The connection's properties. */
  protected RequestSettings properties;
  /** The request settings: url, repeatelementxpath, requesttype, element paths, rows@next. */
  protected RequestSettings settings;
  /** The answer of the page read. */
  protected ResponseData response;
  protected ColumnInfo[] columns;
  /** The table name. */
  protected String tableName;
  /** The base URL. */
  protected String baseUrl;
  /** The URL of the page. */
  protected String pageUrl;
  /** The request method. */
  protected String requestType;
  /** The repeat element paths of the page. */
  protected String repeatPath;
  protected BaseQuery query;
  protected ServiceConnection connection;
  /** The next-page link the page was read from, or null for the first page. */
  protected String nextPage;

  /** Runs the query of the context; its rows are then in the context. */
  public void read(RestQueryContext context) throws ServiceException {
    open(context);
    // page holds the last next link seen; it is null before the first page.
    String page = null;
    do {
      readPage();
      String next = settings.get("rows@next");
      // The loop stops when there is no link or the same link comes twice running, for example
      // page 2 giving "p2" again, or a stale rows@next that readPage left unchanged.
      page = TextUtil.isEmpty(next) || next.equals(page) ? null : next;
    } while (page != null);
    finish();
  }

  /** Takes in the context of the query. */
  public void open(RestQueryContext context) throws ServiceException {
    this.context = context;
    this.properties = context.properties;
    this.settings = context.settings;
    this.columns = context.table.getColumns();
    this.tableName = context.tableName;
    this.baseUrl = context.connection.get("BaseURL");
    // GET when the settings name no method.
    this.requestType = TextUtil.firstNonEmpty(this.settings.get("requesttype"), "GET");
    this.query = context.query;
    this.connection = context.connection;
  }

  /** Reads one page. */
  public abstract void readPage() throws ServiceException;

  /** Ends the query. */
  public abstract void finish();

  /** A row was read; the row is the current row of the context. */
  public abstract void rowRead(DataRow row) throws ServiceException;

  /** The row has gone through rowRead(row). */
  public abstract void rowDone(DataRow row) throws ServiceException;

  /** Starts a page: the element paths of the page before are dropped. */
  protected void startPage() {
    // add appends, so without clearing, one page's element paths would pile onto the next page's.
    this.settings.clearList("elementpath");
    this.settings.clearList("elementname");
  }

  /**
   * Reads the rows of the answer at the repeat paths of the settings, sets each column that its
   * internal name (or aggregate path) finds in the row, and hands the row to the listener.
   */
  protected void readRows(ServiceConnection connection, RequestSettings settings, RestTableReader listener, ResponseData answer)
      throws ServiceException {
    for (DataRow row : ResponseReader.readRows(answer, settings.get("repeatelementxpath"), settings.list("elementpath"),
        settings.list("elementname"))) {
      for (ColumnInfo column : this.columns) {
        // The internal name wins; otherwise the aggregate path with '_' for '/', such as
        // "sender/userName" becoming "sender_userName", the name ResponseReader gives nested
        // fields.
        String internal = TextUtil.firstNonEmpty(column.getOption("other:internalname"),
            TextUtil.replace(column.getOption("other:aggregate"), "/", "_"));
        String value = TextUtil.isEmpty(internal) ? null : row.get(internal);
        if (value != null) {
          // The value is copied under the column's name; the key it was read under stays too.
          row.set(column.getName(), value);
        }
      }
      // Set before the listener runs, so rowRead sees this row as the current row.
      this.context.current = row;
      listener.rowRead(row);
      listener.rowDone(row);
    }
  }
}
