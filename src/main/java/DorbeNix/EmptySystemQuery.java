package DorbeNix;

import java.util.ArrayList;

/** A system table with columns and no rows, for what the catalog does not have (triggers, privileges). */
class EmptySystemQuery extends MetadataQuery {
  EmptySystemQuery(ColumnInfo[] columns) {
    super(null, columns);
  }

  protected QueryResult execute() {
    return new QueryResult(columns, new ArrayList<DataRow>());
  }
}
