package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** Reads the shape of a query without running it. */
class QueryShapeReader {
  /** The query's select list. */
  public ColumnNameList selectList(SqlQuery query) {
    return new ColumnNameList(query.getStatement().getSelect().items);
  }

  /** The columns the query's WHERE conditions name. */
  public ColumnNameList conditionColumns(SqlQuery query) {
    List<String> names = new ArrayList<String>();
    for (String[] c : query.getStatement().getSelect().conditions) {
      // A condition's first entry is its column, so a column named twice is listed twice.
      names.add(c[0]);
    }
    return new ColumnNameList(names);
  }
}
