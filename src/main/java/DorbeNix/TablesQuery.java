/*
 * Builds one row per table of every catalog, in the order catalogs() and tables() yield them, and
 * returns the rows as a ListResult over the given columns.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.TABLES: every table and view of the catalogs. */
class TablesQuery extends MetadataQuery {
  TablesQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo t : tables(c)) {
        // The type is VIEW when the catalog's schema reports the table as a view, and BASE TABLE
        // otherwise.
        rows.add(row("TABLE_SCHEMA", c.name, "TABLE_NAME", t.getName(), "TABLE_TYPE", c.schema.isView(t) ? "VIEW" : "BASE TABLE",
            "TABLE_COMMENT", t.getOption("description")));
      }
    }
    return new ListResult(columns, rows, statement);
  }
}
