package DorbeNix;

/**
 * Wakes the threads that wait on an object.
 */
final class Monitors {
  private Monitors() {
  }

  static void wakeAll(Object target) {
    // notifyAll needs the target's monitor, or it throws IllegalMonitorStateException.
    synchronized (target) {
      target.notifyAll();
    }
  }
}
