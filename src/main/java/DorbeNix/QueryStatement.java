package DorbeNix;

/** A statement ready to run: the columns its result has. */
class QueryStatement {
  private final ColumnInfo[] columns;

  QueryStatement(ColumnInfo[] columns) {
    this.columns = columns;
  }

  /**
   * The held array itself, not a copy; changes to it show here.
   */
  public ColumnInfo[] getColumns() {
    return columns;
  }
}
