package DorbeNix;

/**
 * ISNULL(a, b) returns b when a is null or converts to an empty string; otherwise it returns a.
 */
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
    Object o = null;
    if ((args[0] == null) || (converter.asString(args[0], (String)null).length() <= 0))
    {
      o = args[1];
    }
    else
    {
      o = args[0];
    }
    // When convert options are set, the chosen value is converted with their pattern and zone.
    ConvertOptions copts = context.getConvertOptions();
    if (copts != null) {
      return converter.convert(o, copts.pattern, copts.zone, null);
    }
    return o;
  }
  
  public boolean isNullIfEmpty()
  {
    return this.nullIfEmpty;
  }
  
  private boolean nullIfEmpty;
}
