/*
 * Gives one INFORMATION_SCHEMA.SCHEMATA row per catalog, with the schema named after its catalog.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.SCHEMATA: one row per catalog, whose one schema bears its name. */
class SchemataQuery extends MetadataQuery {
  SchemataQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (Catalog c : catalogs()) {
      // Every schema reports the same default character set and collation, taken from the
      // constants of CharacterSetsQuery.
      rows.add(row("SCHEMA_NAME", c.name, "DEFAULT_CHARACTER_SET_NAME", CharacterSetsQuery.CHARSET, "DEFAULT_COLLATION_NAME", CharacterSetsQuery.COLLATION));
    }
    return new ListResult(columns, rows, statement);
  }
}
