package DorbeNix;

/** Makes result columns. */
final class ResultColumns {
  private ResultColumns() {
  }

  /** The result columns of a column layout, one for each column in turn. */
  static ResultColumn[] fromLayout(ColumnInfo[] layout) {
    // Same length and order as the layout; an empty layout gives an empty array.
    ResultColumn[] columns = new ResultColumn[layout.length];
    for (int i = 0; i < layout.length; i++) {
      columns[i] = new ResultColumn(layout[i]);
    }
    return columns;
  }
}
