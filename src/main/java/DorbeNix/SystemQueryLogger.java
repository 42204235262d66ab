package DorbeNix;

/** Receives the log lines of system queries: a level (0 error, 2 information), a source and the text. */
interface SystemQueryLogger {
  void log(int level, String source, String message);
}
