package DorbeNix;

import java.util.List;

/** Goes through rows of name/value pairs: next moves to a row, the other methods read it. */
public class RowIterator {
  private final List<DataRow> rows;
  /**
   * Starts before the first row, so the getters work only after next has returned true.
   */
  private int position = -1;

  public RowIterator(List<DataRow> rows) {
    this.rows = rows;
  }

  /** Moves to the next row; false after the last. */
  public boolean next() {
    // Further calls keep counting past the end and keep returning false.
    return ++position < rows.size();
  }

  /** The column names of the row. */
  public String[] getColumns() {
    return rows.get(position).getNames();
  }

  /** The position of the column in the row, without case, or -1. */
  public int indexOf(String column) {
    String[] columns = getColumns();
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].equalsIgnoreCase(column)) {
        return i;
      }
    }
    return -1;
  }

  public String getValue(int index) {
    // index is a position in this row's columns, as indexOf gives it.
    return rows.get(position).get(getColumns()[index]);
  }
}
