package DorbeNix;

/** The kinds of value JsonBuilder writes: a string, a number or a boolean. */
public final class ValueTypes {
  /**
   * Plain int codes, compared by value, so the three must stay distinct.
   */
  public static final int DEFAULT = 0;
  public static final int NUMBER = 1;
  public static final int BOOLEAN = 2;

  private ValueTypes() {
  }
}
