package DorbeNix;

/** A log of events: the level (3 for errors), a code from LogCodes, and a text with {0} places. */
public interface EventLog {
  /**
   * The args fill the {0}, {1} places of the text in order.
   */
  void log(int level, String code, String text, Object... args);
}
