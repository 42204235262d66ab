/*
 * ISNULL returns its second argument when the first is null or converts to an empty string, and
 * the first otherwise, so ISNULL('', 'x') gives 'x'. When the context supplies convert options,
 * the chosen value is converted with their pattern and zone.
 */
package DorbeNix;

class IsNullFunction
  extends ScalarFunction
{
  public IsNullFunction()
  {
    this(false);
  }
  
  public IsNullFunction(boolean nullIfEmpty)
  {
    super("ISNULL", -99, 2, 2);
    this.nullIfEmpty = nullIfEmpty;
  }
  
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);
    Object chosen = null;
    if (args[0] == null || converter.asString(args[0], null).length() <= 0)
    {
      chosen = args[1];
    }
    else
    {
      chosen = args[0];
    }
    ConvertOptions options = context.getConvertOptions();
    if (options != null) {
      return converter.convert(chosen, options.pattern, options.zone, null);
    }
    return chosen;
  }
  
  public boolean isNullIfEmpty()
  {
    return this.nullIfEmpty;
  }
  
  private boolean nullIfEmpty;
}
