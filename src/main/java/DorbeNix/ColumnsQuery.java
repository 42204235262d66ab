/*
 * Lists each column of each table in each catalog as one metadata row, walking catalogs, tables,
 * then columns in their stored order, and returns the rows as a list result.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.COLUMNS: the columns of each table, in order. */
class ColumnsQuery extends MetadataQuery {
  ColumnsQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo t : tables(c)) {
        ColumnInfo[] tableColumns = t.getColumns();
        for (int i = 0; i < tableColumns.length; i++) {
          ColumnInfo col = tableColumns[i];
          // Positions count from 1, so index 2 gives "3"; a key column gets "PRI", and desc wins
          // over Description.
          rows.add(row("TABLE_SCHEMA", c.name, "TABLE_NAME", t.getName(), "COLUMN_NAME", col.getName(),
              "ORDINAL_POSITION", String.valueOf(i + 1), "DATA_TYPE", dataType(col),
              "COLUMN_KEY", col.isPrimaryKey() ? "PRI" : "",
              "COLUMN_COMMENT", TextUtil.firstNonEmpty(col.getOption("desc"), col.getOption("Description"))));
        }
      }
    }
    return new ListResult(columns, rows, statement);
  }

  /** The xs:type of a column; a column without one is a string. */
  static String dataType(ColumnInfo column) {
    return TextUtil.firstNonEmpty(column.getOption("xs:type"), "string");
  }
}
