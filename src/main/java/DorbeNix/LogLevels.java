package DorbeNix;

/** Levels of the messages written to a QueryLog. */
final class LogLevels {
  /**
   * Warnings are written to a QueryLog at level 2.
   */
  static final int WARNING = 2;

  private LogLevels() {
  }
}
