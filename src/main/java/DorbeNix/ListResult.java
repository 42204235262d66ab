package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a system table: of the rows built, those that meet every WHERE condition of the
 * statement (values compared without case), with the columns of its select list.
 */
class ListResult extends QueryResult {
  ListResult(ColumnInfo[] columns, List<DataRow> rows, ParsedStatement statement) {
    super(selected(columns, statement), matching(rows, statement));
  }

  /** The index of the named column, compared without case, or -1. */
  static int indexOf(ColumnInfo[] columns, String name) {
    for (int i = 0; i < columns.length; i++) {
      if (TextUtil.equalsIgnoreCase(columns[i].getName(), name)) {
        return i;
      }
    }
    return -1;
  }

  private static ColumnInfo[] selected(ColumnInfo[] columns, ParsedStatement statement) {
    // Without a statement, or with "*", every column is kept in layout order.
    if (statement == null || statement.getSelect().items.contains("*")) {
      return columns;
    }
    List<ColumnInfo> chosen = new ArrayList<ColumnInfo>();
    // The select order decides the column order; a name that matches no column is dropped.
    for (String item : statement.getSelect().items) {
      int i = indexOf(columns, item);
      if (i >= 0) {
        chosen.add(columns[i]);
      }
    }
    return chosen.toArray(new ColumnInfo[0]);
  }

  private static List<DataRow> matching(List<DataRow> rows, ParsedStatement statement) {
    // Without a statement every row is kept.
    if (statement == null) {
      return rows;
    }
    List<DataRow> kept = new ArrayList<DataRow>();
    for (DataRow row : rows) {
      boolean match = true;
      for (String[] c : statement.getSelect().conditions) {
        // Each condition holds a column name, then a value. All must match, so no conditions keep
        // every row.
        match &= TextUtil.equalsIgnoreCase(c[1], row.get(c[0]));
      }
      if (match) {
        kept.add(row);
      }
    }
    return kept;
  }
}
