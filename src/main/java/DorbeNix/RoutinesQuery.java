/*
 * Lists the procedures of each catalog that catalogs() gives as INFORMATION_SCHEMA.ROUTINES rows,
 * collected into a list result over the query's columns.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.ROUTINES: the procedures of the catalogs. */
class RoutinesQuery extends MetadataQuery {
  RoutinesQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo p : procedures(c)) {
        // SPECIFIC_NAME and ROUTINE_NAME both carry the procedure's name, ROUTINE_TYPE is always
        // PROCEDURE, and the comment is the procedure's description option.
        rows.add(row("SPECIFIC_NAME", p.getName(), "ROUTINE_SCHEMA", c.name, "ROUTINE_NAME", p.getName(),
            "ROUTINE_TYPE", "PROCEDURE", "ROUTINE_COMMENT", p.getOption("description")));
      }
    }
    return new ListResult(columns, rows, statement);
  }
}
