package DorbeNix;

import java.sql.Types;

/** CURRENT_TIMESTAMP: the current date and time, with no arguments. */
public class CurrentTimestampFunction extends ScalarFunction {
  public CurrentTimestampFunction() {
    super("CURRENT_TIMESTAMP", Types.TIMESTAMP, 0, 0);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
    checkArguments(args);
    // A new value per call, taken from the clock at evaluation time.
    return new DateTimeValue();
  }
}
