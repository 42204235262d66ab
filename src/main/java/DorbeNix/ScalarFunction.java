package DorbeNix;

/**
 * Base of the SQL scalar functions: the name, the SQL type code of the result, the smallest and
 * largest argument count, and the converter that reads the arguments.
 */
public abstract class ScalarFunction {
  /**
   * Each function has its own converter.
   */
  protected final BaseConverter converter = new BaseConverter();
  private final String name;
  private final int type;
  private final int minArgs;
  private final int maxArgs;

  protected ScalarFunction(String name, int type, int minArgs, int maxArgs) {
    this.name = name;
    this.type = type;
    this.minArgs = minArgs;
    this.maxArgs = maxArgs;
  }

  public String getName() {
    return name;
  }

  /** The java.sql.Types code of the result; -99 when it follows the arguments. */
  public int getType() {
    return type;
  }

  public abstract Object evaluate(EvaluationContext context, Object[] args) throws Exception;

  /** Throws the function's own error when the argument count is out of its range. */
  protected void checkArguments(Object[] args) throws ServiceException {
    // A null argument array counts as zero arguments.
    int count = args == null ? 0 : args.length;
    if (count < minArgs || count > maxArgs) {
      // The error's code is the function's name. Example: a range of 1 to 2 with three arguments
      // reads "takes 1 to 2 arguments, not 3."
      throw Errors.create(name, "{0} takes {1} to {2} arguments, not {3}.",
          new Object[] { name, minArgs, maxArgs, count });
    }
  }

  protected boolean isNull(Object value) {
    return value == null;
  }
}
