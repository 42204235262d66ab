package DorbeNix;

/**
 * A buffer handed out by a BufferPool.
 */
public class PooledBuffer {
  private final byte[] data;
  private final BufferPool pool;

  /**
   * The size is fixed here; capacity always reports it.
   */
  PooledBuffer(int size, BufferPool pool) {
    this.data = new byte[size];
    this.pool = pool;
  }

  public int capacity() {
    return data.length;
  }
}
