package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of one SELECT on a REST table: the connection, the table's definition, the filters
 * (an EnvelopeSearchQuery), the request settings and the rows it gives.
 */
public class vce {
  final ServiceConnection connection;
  final String tableName;
  final TableInfo table;
  final EnvelopeSearchQuery query;
  final RequestSettings properties;
  final RequestSettings settings = new RequestSettings();
  DataRow current = new DataRow();
  private final ArrayList<DataRow> rows = new ArrayList<DataRow>();

  public vce(ServiceConnection connection, String tableName) throws ServiceException {
    this.connection = connection;
    this.tableName = tableName;
    this.properties = connection.getProperties();
    this.table = mob.a(this, tableName, true);
    this.query = new EnvelopeSearchQuery(tableName, new QueryContext(), OperationType.SELECT, table);
    settings.a("accountid", connection.get("AccountId"));
    settings.a("repeatelementxpath", TextUtil.firstNonEmpty(table.getOption("repeatelementxpath"), "/json"));
    settings.a("requesttype", "GET");
  }

  /** Adds the filter column = value of the WHERE clause. */
  public void filter(String columnName, String value) throws ServiceException {
    ColumnInfo column = null;
    for (ColumnInfo candidate : table.getColumns()) {
      if (TextUtil.equalsIgnoreCase(candidate.getName(), columnName)) {
        column = candidate;
      }
    }
    if (column == null) {
      throw Errors.create("500", "The table {0} has no column {1}.", new Object[] { tableName, columnName });
    }
    query.addFilter(CompareOp.EQUAL, new Expression(tableName, columnName, column), new Expression(value), false);
  }

  /** The rows given so far, with the table's columns. */
  public List<DataRow> getRows() {
    return rows;
  }

  /** Requests the url of the settings and hands the rows of its answer to the reader. */
  public void a(ServiceConnection connection, RequestSettings settings, foe reader) throws ServiceException {
    reader.a(connection, settings, reader, connection.send(settings.a("requesttype"), settings.a("url"), null));
  }

  /** Sets a request setting. */
  public void b(String name, String value) {
    settings.a(name, value);
  }

  /** The current row. */
  public DataRow e() {
    return current;
  }

  /** Gives the current row as a row of the table's columns and starts a new one. */
  public void f() {
    DataRow row = new DataRow();
    for (ColumnInfo column : table.getColumns()) {
      row.set(column.getName(), current.get(column.getName()));
    }
    rows.add(row);
    current = new DataRow();
  }
}
