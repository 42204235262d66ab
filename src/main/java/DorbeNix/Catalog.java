package DorbeNix;

/** A named catalog and the one schema it holds. */
class Catalog {
  final String name;
  final CatalogSchema schema;

  /**
   * Name and schema are fixed once set; CatalogList.find matches the name without case.
   */
  Catalog(String name, CatalogSchema schema) {
    this.name = name;
    this.schema = schema;
  }
}
