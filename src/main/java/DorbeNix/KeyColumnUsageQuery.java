package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.KEY_COLUMN_USAGE: the key columns of each table, in the PRIMARY constraint. */
class KeyColumnUsageQuery extends MetadataQuery {
  KeyColumnUsageQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo t : tables(c)) {
        // Counts from 1 within each table, over its key columns only, in column order.
        int position = 0;
        for (ColumnInfo col : t.getColumns()) {
          if (col.isPrimaryKey()) {
            // Every key column is listed under the constraint name PRIMARY.
            rows.add(row("CONSTRAINT_SCHEMA", c.name, "CONSTRAINT_NAME", "PRIMARY", "TABLE_SCHEMA", c.name,
                "TABLE_NAME", t.getName(), "COLUMN_NAME", col.getName(), "ORDINAL_POSITION", String.valueOf(++position)));
          }
        }
      }
    }
    // ListResult narrows these rows and columns to the statement.
    return new ListResult(columns, rows, statement);
  }
}
