/*
 * Steps through a row list by index: getValueAt reads the current row, while getValue reads any
 * row given by its number.
 */
package DorbeNix;

/** A cursor over the rows of a ResultRowList; its arguments are the result's columns. */
class RowCursor implements ResultCursor, CursorAccess {
  private final ColumnInfo[] columns;
  private final ResultRowList rows;
  private int row;

  RowCursor(ColumnInfo[] columns, ResultRowList rows, int row) {
    this.columns = columns;
    this.rows = rows;
    this.row = row;
  }

  public boolean next() {
    // Started at -1 over three rows, next visits 0, 1 and 2, then returns false without moving.
    if (row + 1 >= rows.size()) {
      return false;
    }
    row++;
    return true;
  }

  public void close() {
    // Setting the position to the size makes each later next return false.
    row = rows.size();
  }

  public ColumnInfo[] getArguments() {
    return columns;
  }

  public Object getValue(String name, int row) {
    return rows.getRow(row).get(name);
  }

  public Object getValueAt(int argIndex) {
    return rows.getRow(row).get(columns[argIndex].getName());
  }
}
