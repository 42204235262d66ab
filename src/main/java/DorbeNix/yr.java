package DorbeNix;

/**
 * Wakes the threads that wait on an object.
 */
final class yr {
  private yr() {
  }

  static void a(Object target) {
    synchronized (target) {
      target.notifyAll();
    }
  }
}
