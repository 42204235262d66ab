package DorbeNix;

/** A system table that a driver adds by name to those SystemQueryHandler knows. */
abstract class CustomSystemQuery extends MetadataQuery {
  protected CustomSystemQuery(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }
}
