package DorbeNix;

import java.util.ArrayDeque;

/**
 * The free buffers of one size class, first in first out.
 */
class PooledQueue<T> extends ArrayDeque<T> {
  /**
   * The same as size(); ArrayDeque refuses null elements.
   */
  int count() {
    return size();
  }
}
