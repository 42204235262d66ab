/*
 * Cursor wrapper that forwards argument and value lookups to the wrapped cursor when it implements
 * CursorAccess, and otherwise returns an empty array or null. While the cursor is open, each value
 * read is reported to the tracker with the current position; listing arguments is not reported.
 */
package DorbeNix;

class DelegatingCursor extends CursorBase implements CursorAccess {
  protected DelegatingCursor(ResultSource resultSource, ResultCursor wrapped, CursorTracker tracker) {
    super(resultSource, wrapped, tracker);
  }
  
  public ColumnInfo[] getArguments() {
    if (this.wrapped instanceof CursorAccess)
      return ((CursorAccess)this.wrapped).getArguments(); 
    return new ColumnInfo[0];
  }
  
  public Object getValue(String name, int row) throws Exception {
    if (this.wrapped instanceof CursorAccess) {
      if (this.tracker != null && !this.closed) {
        this.tracker.track(this.position, 3, 1);
      }
      return ((CursorAccess)this.wrapped).getValue(name, row);
    } 
    return null;
  }
  
  public Object getValueAt(int argIndex) throws Exception {
    if (this.wrapped instanceof CursorAccess) {
      if (this.tracker != null && !this.closed) {
        this.tracker.track(this.position, 3, 1);
      }
      return ((CursorAccess)this.wrapped).getValueAt(argIndex);
    } 
    return null;
  }
}
