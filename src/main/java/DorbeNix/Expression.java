package DorbeNix;

/** One side of a filter: a column of a table, or a value, or a list of values. */
public class Expression {
  /** The column name as written, or the value. */
  public String text;
  /** The column, for a column reference. */
  public ColumnInfo column;
  /**
   * Set only for a column reference; null for a value or a list.
   */
  private String tableName;
  /**
   * Set only by the list constructor; null for a column reference or a single value.
   */
  private Object[] values;

  /** A reference to the column of the table, named as written. */
  public Expression(String tableName, String text, ColumnInfo column) {
    this.tableName = tableName;
    this.text = text;
    this.column = column;
  }

  /** A value. */
  public Expression(String text) {
    this.text = text;
  }

  /** A list of values, as for IN. */
  public Expression(Object[] values) {
    this.values = values;
  }

  public String getTableName() {
    return tableName;
  }

  public Object[] getValues() {
    return values;
  }

  /** The definition of the referenced column. */
  public ColumnInfo getColumnSettings() {
    return column;
  }
}
