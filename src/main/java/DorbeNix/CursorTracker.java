package DorbeNix;

/** Told of the reads made through a cursor: the row position, the kind of read and the count. */
interface CursorTracker {
  void track(int position, int kind, int count);
}
