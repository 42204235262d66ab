package DorbeNix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the log lines of a listening endpoint and whether each of its connections is idle.
 */
public class ConnectionLogger {
  private final List<String> lines = new ArrayList<String>();
  private final HashMap<String, Boolean> idle = new HashMap<String, Boolean>();

  public synchronized void setIdle(String connection, boolean value) {
    idle.put(connection, value);
  }

  /** Whether the connection is idle; one never marked is. */
  public synchronized boolean isIdle(String connection) {
    // A connection never passed to setIdle counts as idle.
    return idle.getOrDefault(connection, true);
  }

  /** Logs the filled template as INFO, with the port unless it is 0. */
  public void logInfo(String connection, int port, String template, String[] args) {
    // The line is built outside the lock; only the add in log is locked.
    log(line("INFO", port, template, args));
  }

  public void logError(String connection, int port, String template, String[] args) {
    log(line("ERROR", port, template, args));
  }

  public synchronized void log(String line) {
    lines.add(line);
  }

  public synchronized List<String> getLines() {
    // A copy, so callers can read it while other threads keep logging.
    return new ArrayList<String>(lines);
  }

  private static String line(String level, int port, String template, String[] args) {
    // Port 8080 gives "INFO :8080 text"; port 0 gives "INFO text".
    return level + (port == 0 ? " " : " :" + port + " ") + TextUtil.format(template, args);
  }
}
