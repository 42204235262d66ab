/*
 * Answers the collations query with one fixed default row, whose collation and character set names
 * come from CharacterSetsQuery.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.COLLATIONS: the default collation of the one character set. */
class CollationsQuery extends MetadataQuery {
  CollationsQuery(ColumnInfo[] columns) {
    // No catalog list is passed, as execute reads no tables.
    super(null, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    rows.add(row("COLLATION_NAME", CharacterSetsQuery.COLLATION, "CHARACTER_SET_NAME", CharacterSetsQuery.CHARSET, "IS_DEFAULT", "Yes"));
    return new ListResult(columns, rows, statement);
  }
}
