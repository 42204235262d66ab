package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of one SELECT on a REST table: the connection, the table's definition, the filters
 * (an EnvelopeSearchQuery), the request settings and the rows it gives.
 */
public class RestQueryContext {
  final ServiceConnection connection;
  final String tableName;
  final TableInfo table;
  final EnvelopeSearchQuery query;
  final RequestSettings properties;
  final RequestSettings settings = new RequestSettings();
  DataRow current = new DataRow();
  private final ArrayList<DataRow> rows = new ArrayList<DataRow>();
  /** The filters the request can't carry, applied to the rows read. */
  private final DataRow unpushed = new DataRow();

  public RestQueryContext(ServiceConnection connection, String tableName) throws ServiceException {
    this.connection = connection;
    this.tableName = tableName;
    this.properties = connection.getProperties();
    // this is passed only after connection, tableName and properties are set; keep that order.
    this.table = TableDefinitions.find(this, tableName, true);
    this.query = new EnvelopeSearchQuery(tableName, new QueryContext(), OperationType.SELECT, table);
    settings.set("accountid", connection.get("AccountId"));
    // "/json" means the whole answer.
    settings.set("repeatelementxpath", TextUtil.firstNonEmpty(table.getOption("repeatelementxpath"), "/json"));
    settings.set("requesttype", "GET");
  }

  /** Adds the filter column = value of the WHERE clause; one the request can't carry is kept for the rows. */
  public void filter(String columnName, String value) throws ServiceException {
    ColumnInfo column = null;
    // There is no break, so if several columns match without case, the last one wins.
    for (ColumnInfo candidate : table.getColumns()) {
      if (TextUtil.equalsIgnoreCase(candidate.getName(), columnName)) {
        column = candidate;
      }
    }
    if (column == null) {
      throw Errors.create("500", "The table {0} has no column {1}.", new Object[] { tableName, columnName });
    }
    // false means the request can't carry the filter; the value is kept under the column's
    // declared name, which emitRow compares against, and a later filter on that column replaces
    // it.
    if (!query.addFilter(CompareOp.EQUAL, new Expression(tableName, columnName, column), new Expression(value), false)) {
      unpushed.set(column.getName(), value);
    }
  }

  /** The rows given so far, with the table's columns. */
  public List<DataRow> getRows() {
    return rows;
  }

  /** Requests the url of the settings and hands the rows of its answer to the reader. */
  public void request(ServiceConnection connection, RequestSettings settings, RestTableReader reader) throws ServiceException {
    reader.readRows(connection, settings, reader, connection.send(settings.get("requesttype"), settings.get("url"), null));
  }

  /** Sets a request setting. */
  public void setSetting(String name, String value) {
    settings.set(name, value);
  }

  /** The current row. */
  public DataRow currentRow() {
    return current;
  }

  /**
   * Gives the current row as a row of the table's columns (a mirrored column carries its filter's
   * value) and starts a new one; a row the filters the request can't carry refuse is dropped.
   */
  public void emitRow() {
    DataRow row = new DataRow();
    for (ColumnInfo column : table.getColumns()) {
      // Conditions are keyed by the lowercased column name.
      SearchCondition given = query.conditions.get(column.getName().toLowerCase());
      boolean mirror = given != null && TextUtil.toBoolean(column.getOption("other:mirror"), false);
      row.set(column.getName(), mirror ? given.value : current.get(column.getName()));
    }
    // Reset before the check, so a dropped row also starts a fresh one.
    current = new DataRow();
    for (String name : unpushed.getNames()) {
      // The match is exact and case-sensitive; a row without the column gives null and is dropped.
      if (!unpushed.get(name).equals(row.get(name))) {
        return;
      }
    }
    rows.add(row);
  }
}
