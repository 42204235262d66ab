package DorbeNix;

/** A forward-only cursor over the rows of a result. */
interface ResultCursor {
  /** Moves to the next row; false when there is none. */
  boolean next() throws Exception;

  void close() throws Exception;
}
