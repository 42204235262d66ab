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
		DateTimeValue timeValue = new DateTimeValue();
		// The date is rebuilt with hour, minute and second set to zero so that TODAY yields
		// midnight, not the current time.
		DateTimeValue dateValue = new DateTimeValue(timeValue.getYear(),
				timeValue.getMonth(),
				timeValue.getDay(), 
				0, 
				0, 
				0);

		return new TypedValue(ValueType.DATETIME, 
				context.getDateFormat().format(dateValue));
	}

	@Override
	public TypedValue getEnd() {
		DateTimeValue timeValue = new DateTimeValue();
		// The day is added before truncating, so month and year rollovers are left to DateTimeValue.
		timeValue.addDays(1);

		DateTimeValue dateValue = new DateTimeValue(timeValue.getYear(),
			timeValue.getMonth(),
			timeValue.getDay(), 
			0, 
			0, 
			0);

		return new TypedValue(ValueType.DATETIME, 
			context.getDateFormat().format(dateValue));
	}
}
