/*
 * Builds one proc row for each procedure of each catalog and returns the rows as a ListResult over
 * the query's columns.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** The proc table: each procedure with its inputs as param_list and its outputs as returns. */
class ProcQuery extends MetadataQuery {
  ProcQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo p : procedures(c)) {
        // specific_name repeats the name, and comment takes the procedure's description option.
        rows.add(row("db", c.name, "name", p.getName(), "type", "PROCEDURE", "specific_name", p.getName(),
            "param_list", names(p.getColumns()), "returns", names(p.getOutputs()), "comment", p.getOption("description")));
      }
    }
    return new ListResult(columns, rows, statement);
  }

  /**
   * Joins the parameter names with ", ", so parameters a and b give "a, b".
   */
  private static String names(ColumnInfo[] params) {
    String[] names = new String[params.length];
    for (int i = 0; i < params.length; i++) {
      names[i] = params[i].getName();
    }
    return String.join(", ", names);
  }
}
