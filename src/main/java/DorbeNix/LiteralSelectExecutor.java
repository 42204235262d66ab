package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic executor of a SELECT without FROM: each item of the select list is a literal, which
 * gives one row whose columns are named by the items as written.
 */
class LiteralSelectExecutor {
  private ExecutionContext context;
  private ParsedStatement statement;
  private int maxRows;
  private QueryResult result;

  public void setContext(ExecutionContext context) {
    this.context = context;
  }

  public void setStatement(ParsedStatement statement) {
    this.statement = statement;
  }

  /** The most rows the result keeps; 0 for no limit. */
  public void setMaxRows(int maxRows) {
    this.maxRows = maxRows;
  }

  /** Evaluates the select list; a column name there has no table to come from. */
  public void evaluate() throws ServiceException {
    List<String> items = statement.getSelect().items;
    ColumnInfo[] columns = new ColumnInfo[items.size()];
    DataRow row = new DataRow();
    for (int i = 0; i < columns.length; i++) {
      String item = items.get(i);
      if (!SqlSelect.isLiteral(item)) {
        // Every item must be a literal, because a column name has no table to resolve against.
        throw Errors.create("SQL", "Unknown column '{0}' in a SELECT without FROM.", new Object[] {item});
      }
      columns[i] = new ColumnInfo(item);
      // 'abc' is a string, 1.5 a double, 42 a long.
      columns[i].setOption("xs:type", item.startsWith("'") ? "string" : item.contains(".") ? "double" : "long");
      // The row is keyed by the item as written, matching the column name.
      row.set(item, SqlSelect.literalText(item));
    }
    List<DataRow> rows = new ArrayList<DataRow>();
    rows.add(row);
    // There is a single row, so any positive limit keeps it; 0 or below keeps all.
    result = new QueryResult(columns, maxRows > 0 ? rows.subList(0, Math.min(maxRows, rows.size())) : rows);
  }

  /** The result of the last evaluation, handed to the handler first when there is one. */
  public QueryResult getResult(ResultHandler handler) throws Exception {
    if (handler != null) {
      // The handler sees the result before it is returned; a null handler is skipped.
      handler.process(result);
    }
    return result;
  }
}
