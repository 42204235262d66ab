/*
 * Lists one row per parameter of each procedure in each catalog, builds the rows in memory, and
 * returns them as a ListResult over the query's columns.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.PARAMETERS: the inputs (IN) and then the outputs (OUT) of each procedure. */
class ParametersQuery extends MetadataQuery {
  ParametersQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      for (TableInfo p : procedures(c)) {
        // The position counts on through both groups, so inputs a, b and output r get 1 and 2 as
        // IN, then 3 as OUT.
        int position = 0;
        ColumnInfo[] outputs = p.getOutputs();
        // The mode is chosen by array identity: only the outputs array itself gives OUT.
        for (ColumnInfo[] group : new ColumnInfo[][] {p.getColumns(), outputs}) {
          for (ColumnInfo param : group) {
            rows.add(row("SPECIFIC_SCHEMA", c.name, "SPECIFIC_NAME", p.getName(), "ORDINAL_POSITION", String.valueOf(++position),
                "PARAMETER_MODE", group == outputs ? "OUT" : "IN", "PARAMETER_NAME", param.getName(),
                "DATA_TYPE", ColumnsQuery.dataType(param)));
          }
        }
      }
    }
    return new ListResult(columns, rows, statement);
  }
}
