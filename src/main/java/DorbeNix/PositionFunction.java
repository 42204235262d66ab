/*
 * POSITION takes exactly two arguments, a pattern and a value, and returns null if either is null.
 */
package DorbeNix;

import java.sql.Types;

public class PositionFunction extends ScalarFunction
{

public PositionFunction() {
super("POSITION", Types.INTEGER, 2, 2);

}

@Override
public Object evaluate(EvaluationContext context, Object[] args)
throws Exception
{
	checkArguments(args);
	if (isNull(args[0]) || isNull(args[1])) {
		return null;
	}
	
	String pattern = converter.asString(args[0], null);
	String value = converter.asString(args[1], null);
	
	// indexOf is zero-based and gives -1 when absent, so adding one yields a 1-based position,
	// with 0 meaning not found; "b" in "abc" gives 2.
	return Integer.valueOf(value.indexOf(pattern, 0) + 1);
}

}
