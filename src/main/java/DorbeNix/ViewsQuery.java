/*
 * Builds one row for each table that its catalog's schema reports as a view, walking catalogs and
 * tables in the same order as TablesQuery, and marks every row as not updatable.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.VIEWS: the views of the catalogs, which are read alone. */
class ViewsQuery extends MetadataQuery {
  ViewsQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo t : tables(c)) {
        if (c.schema.isView(t)) {
          rows.add(row("TABLE_SCHEMA", c.name, "TABLE_NAME", t.getName(), "IS_UPDATABLE", "NO"));
        }
      }
    }
    return new ListResult(columns, rows, statement);
  }
}
