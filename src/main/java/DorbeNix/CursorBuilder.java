package DorbeNix;

import java.util.function.Supplier;

/** Builds cursors over a statement's columns and a list of rows; without rows the cursor is empty. */
class CursorBuilder {
  private final QueryStatement statement;
  private final ResultRowList rows;

  CursorBuilder(QueryStatement statement, ResultRowList rows) {
    this.statement = statement;
    this.rows = rows == null ? new ResultRowList() : rows;
  }

  /** Gives a new cursor on each call, starting at the row of the index. */
  public Supplier<ResultCursor> build(int firstRow) {
    // Each cursor keeps its own position but all share the one row list.
    return () -> new RowCursor(statement.getColumns(), rows, firstRow - 1);
  }
}
