package DorbeNix;

import java.util.ArrayList;

/**
 * The column rows of a table being built: the values of the current row (TableName, ColumnName,
 * DataTypeName, IsKey, other:* and the like) are set one by one and addRow keeps it.
 */
public class TableMetadata {
  private final String tableName;
  private DataRow row;
  private final ArrayList<DataRow> rows = new ArrayList<DataRow>();

  public TableMetadata(String tableName) {
    this.tableName = tableName;
    // A row is always open, so set works before the first addRow.
    this.row = newRow();
  }

  private DataRow newRow() {
    DataRow next = new DataRow();
    // Every row starts with tablename already set to the table's name.
    next.set("tablename", tableName);
    return next;
  }

  public String get(String name) {
    return row.get(name);
  }

  public void set(String name, String value) {
    row.set(name, value);
  }

  /** Keeps the current row and starts the next one. */
  public void addRow() {
    // The kept row is not touched again; later set calls go to the new row.
    rows.add(row);
    row = newRow();
  }

  /** The kept rows as columns: ColumnName names them, DataTypeName is their xs:type, IsKey their key. */
  public ColumnInfo[] getColumns() {
    ColumnInfo[] columns = new ColumnInfo[rows.size()];
    for (int i = 0; i < columns.length; i++) {
      DataRow source = rows.get(i);
      columns[i] = new ColumnInfo(source.get("ColumnName"));
      // Every value of the row becomes an option. xs:type and key are then set from DataTypeName
      // and IsKey.
      for (String name : source.getNames()) {
        columns[i].setOption(name, source.get(name));
      }
      columns[i].setOption("xs:type", source.get("DataTypeName"));
      columns[i].setOption("key", source.get("IsKey"));
    }
    return columns;
  }

  /**
   * Requests the url of the settings and hands each row at their repeatelementxpath to the
   * catalog as a custom field.
   */
  public void loadCustomFields(ServiceConnection connection, java.util.Map<String, String> settings,
      RestTableCatalog catalog) throws ServiceException {
    // settings supplies the method, the url and the row path. A status of 400 or above throws
    // before any field is added.
    ResponseData answer = connection.send(settings.get("requesttype"), settings.get("url"), null);
    // Each row found at repeatelementxpath is one custom field.
    for (DataRow field : ResponseReader.readRows(answer, settings.get("repeatelementxpath"), new String[0], new String[0])) {
      catalog.addCustomField(field);
    }
  }
}
