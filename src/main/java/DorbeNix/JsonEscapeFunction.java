/*
 * JSON_ESCAPE takes one argument and returns VARCHAR. A null argument gives null, a String is
 * escaped by TextUtil.escapeJson with false as its flag, and any other type raises a Function
 * error.
 */
package DorbeNix;

import java.sql.Types;

public class JsonEscapeFunction extends ScalarFunction
{
  public JsonEscapeFunction()
  {
    super("JSON_ESCAPE", Types.VARCHAR, 1, 1);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] parameters) throws Exception
  {
    checkArguments(parameters);
    if (isNull(parameters[0])) return null;

    if (parameters[0] instanceof String)
    {
      return TextUtil.escapeJson((String)parameters[0], false);
    }

    throw Errors.create("Function", Errors.localize("The parameter is not a valid value."), new Object[0]);
  }
}
