package DorbeNix;

/** The codes under which events are logged. */
public final class LogCodes {
  /**
   * Passed as the code argument of EventLog.log for function events.
   */
  public static final String FUNCTION = "Function";

  private LogCodes() {
  }
}
