package DorbeNix;

/** A cursor over another one; it counts its position and stops reading once closed. */
abstract class CursorBase implements ResultCursor {
  protected final ResultSource resultSource;
  protected final ResultCursor wrapped;
  protected final CursorTracker tracker;
  protected boolean closed;
  /** The row the cursor is on, -1 before the first. */
  protected int position = -1;

  protected CursorBase(ResultSource resultSource, ResultCursor wrapped, CursorTracker tracker) {
    this.resultSource = resultSource;
    this.wrapped = wrapped;
    this.tracker = tracker;
  }

  public boolean next() throws Exception {
    // Once closed, the wrapped cursor is not read again.
    if (closed || !wrapped.next()) {
      return false;
    }
    // Counts only rows the wrapped cursor gave, so the first row is position 0.
    position++;
    return true;
  }

  public void close() throws Exception {
    // Set before wrapped.close, so next stops even when that close throws.
    closed = true;
    wrapped.close();
  }
}
