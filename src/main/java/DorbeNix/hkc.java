package DorbeNix;

/** Text helpers for log lines. */
final class hkc {
  private hkc() {
  }

  /** The text on one line: every run of white space becomes one space. */
  static String a(String text) {
    return text == null ? "" : text.trim().replaceAll("\\s+", " ");
  }
}
