/*
 * SYSDATETIME takes no arguments and returns whatever CurrentTimestampFunction evaluates for the
 * same context.
 */
package DorbeNix;

public class SysDateTimeFunction extends ScalarFunction
{

	public SysDateTimeFunction() {
	super("SYSDATETIME",
			93,
			0, 
			0);
}

@Override
public Object evaluate(EvaluationContext context, Object[] args)
throws Exception
{
	checkArguments(args);
	return new CurrentTimestampFunction().evaluate(context, args);
}

}
