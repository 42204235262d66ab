/*
 * Reports each table's primary key columns as the rows of one unique index named PRIMARY, returned
 * as a list result.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.STATISTICS: the key columns of each table, as its unique PRIMARY index. */
class StatisticsQuery extends MetadataQuery {
  StatisticsQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo t : tables(c)) {
        // seq restarts for each table and counts only key columns, so keys in a table's 2nd and
        // 5th columns get SEQ_IN_INDEX 1 and 2.
        int seq = 0;
        for (ColumnInfo col : t.getColumns()) {
          if (col.isPrimaryKey()) {
            rows.add(row("TABLE_SCHEMA", c.name, "TABLE_NAME", t.getName(), "NON_UNIQUE", "0", "INDEX_SCHEMA", c.name,
                "INDEX_NAME", "PRIMARY", "SEQ_IN_INDEX", String.valueOf(++seq), "COLUMN_NAME", col.getName()));
          }
        }
      }
    }
    return new ListResult(columns, rows, statement);
  }
}
