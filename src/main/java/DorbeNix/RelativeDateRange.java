package DorbeNix;

/**
 * A date keyword such as TODAY or THIS_YEAR: the start of its range and its end, the first instant
 * after the range, both as DATETIME values written in the context's date format.
 */
public abstract class RelativeDateRange {
  protected QueryContext context;

  protected RelativeDateRange(QueryContext context) {
    this.context = context;
  }

  public abstract String getName();

  public abstract TypedValue getStart();

  /**
   * The end is exclusive: a value equal to the end lies outside the range.
   */
  public abstract TypedValue getEnd();
}
