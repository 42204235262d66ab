package DorbeNix;

/** Gives the log that events go to; getLog may return null when nothing is logged. */
public interface LogProvider {
  /**
   * May return null; check before logging.
   */
  EventLog getLog();
}
