package DorbeNix;

/** Text helpers for log lines. */
final class LogText {
  private LogText() {
  }

  /** The text on one line: every run of white space becomes one space. */
  static String oneLine(String text) {
    // Null gives an empty string; tabs and newlines become single spaces.
    return text == null ? "" : text.trim().replaceAll("\\s+", " ");
  }
}
