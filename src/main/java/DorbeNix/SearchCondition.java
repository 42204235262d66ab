package DorbeNix;

/** One filter of a search: the column as named, its value, the comparison and the column. */
public class SearchCondition {
  /**
   * The column as the query named it; column holds its definition.
   */
  public final String name;
  public final String value;
  public final CompareOp op;
  public final ColumnInfo column;
  /** The name of the query parameter when it is not the column's internal name, or null. */
  public final String urlParameter;

  public SearchCondition(String name, String value, CompareOp op, ColumnInfo column) {
    // A condition made this way has a null urlParameter.
    this(name, value, op, column, null);
  }

  public SearchCondition(String name, String value, CompareOp op, ColumnInfo column, String urlParameter) {
    this.name = name;
    this.value = value;
    this.op = op;
    this.column = column;
    this.urlParameter = urlParameter;
  }
}
