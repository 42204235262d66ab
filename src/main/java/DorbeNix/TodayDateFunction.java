package DorbeNix;

class TodayDateFunction extends KeywordValue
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
	public TypedValue evaluateToday() {
		DateValue timeValue = new DateValue();
		// The date is rebuilt with hour, minute and second set to zero so that TODAY yields
		// midnight, not the current time.
		DateValue dateValue = new DateValue(timeValue.getYear(),
				timeValue.getMonth(),
				timeValue.getDay(), 
				0, 
				0, 
				0);

		return new TypedValue(ValueType.DATETIME, 
				context.getConverter().toValue(dateValue));
	}

	@Override
	public TypedValue evaluateTomorrow() {
		DateValue timeValue = new DateValue();
		// The day is added before truncating, so month and year rollovers are left to DateValue.
		timeValue.addDays(1);

		DateValue dateValue = new DateValue(timeValue.getYear(),
			timeValue.getMonth(),
			timeValue.getDay(), 
			0, 
			0, 
			0);

		return new TypedValue(ValueType.DATETIME, 
			context.getConverter().toValue(dateValue));
	}
}
