package DorbeNix;

/** A system table that a driver adds by name to those SystemQueryHandler knows. */
abstract class wjc extends MetadataQuery {
  protected wjc(CatalogList database, ColumnInfo[] columns) {
    super(database, columns);
  }
}
