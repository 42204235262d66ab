package DorbeNix;

/** Makes result columns. */
final class rib {
  private rib() {
  }

  /** The result columns of a column layout, one for each column in turn. */
  static tib[] a(ColumnInfo[] layout) {
    tib[] columns = new tib[layout.length];
    for (int i = 0; i < layout.length; i++) {
      columns[i] = new tib(layout[i]);
    }
    return columns;
  }
}
