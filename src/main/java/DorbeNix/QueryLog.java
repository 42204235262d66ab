package DorbeNix;

/** Receives the messages of a query run: a code, a LogLevels level, and a {0}-style text with its arguments. */
interface QueryLog {
  /**
   * args fill the text's {0}, {1} placeholders in order.
   */
  void write(int code, int level, String text, Object... args);
}
