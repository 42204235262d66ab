/*
 * Gives the TODAY range: the start is midnight of the current day and the end is midnight of the
 * next day, both formatted with the context's date format.
 */
package DorbeNix;

class TodayDateFunction extends RelativeDateRange
{

	public TodayDateFunction(QueryContext ctx)
	{
		super(ctx);
	}

	@Override
	public String getName() {
		return "TODAY";
	}

	@Override
	public TypedValue getStart() {
		// Rebuilding the value from year, month and day drops the time, so 14:30 becomes 00:00.
		DateTimeValue now = new DateTimeValue();
		DateTimeValue midnight = new DateTimeValue(now.getYear(),
				now.getMonth(),
				now.getDay(), 
				0, 
				0, 
				0);

		return new TypedValue(ValueType.DATETIME, 
				context.getDateFormat().format(midnight));
	}

	@Override
	public TypedValue getEnd() {
		// The end is found the same way as the start, but one day later.
		DateTimeValue now = new DateTimeValue();
		// The day is added before truncating, so month and year rollovers are left to DateTimeValue.
		now.addDays(1);

		DateTimeValue midnight = new DateTimeValue(now.getYear(),
			now.getMonth(),
			now.getDay(), 
			0, 
			0, 
			0);

		return new TypedValue(ValueType.DATETIME, 
			context.getDateFormat().format(midnight));
	}
}
