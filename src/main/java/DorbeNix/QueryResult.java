package DorbeNix;

import java.util.List;

/** The result of a query: its columns and its rows. */
class QueryResult {
  private final ColumnInfo[] columns;
  private final List<DataRow> rows;

  QueryResult(ColumnInfo[] columns, List<DataRow> rows) {
    this.columns = columns;
    this.rows = rows;
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }

  public List<DataRow> getRows() {
    return rows;
  }

  /**
   * Counts the held list, so changes made through getRows show here.
   */
  public int getRowCount() {
    return rows.size();
  }
}
