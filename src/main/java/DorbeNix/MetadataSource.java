package DorbeNix;

/** The catalog side of a data source: its catalogs, schemas, tables, columns, keys and procedures. */
interface MetadataSource {
  CatalogEntry[] getCatalogs() throws Exception;

  SchemaEntry[] getSchemas(String catalog) throws Exception;

  /**
   * types can name several table kinds at once, unlike getColumns, which takes a single type.
   */
  TableInfo[] getTables(String catalog, String schema, String table, String[] types) throws Exception;

  /** The columns of a table. */
  ColumnInfo[] getColumns(String catalog, String schema, String table, String type) throws Exception;

  KeyEntry[] getKeys(String catalog, String schema, String table) throws Exception;

  /**
   * option is passed as given; its meaning belongs to the implementing source.
   */
  IndexEntry[] getIndexes(String catalog, String schema, String table, int option) throws Exception;

  PrivilegeEntry[] getPrivileges(String catalog, String schema, String table) throws Exception;

  ForeignKeyEntry[] getForeignKeys(String catalog, String schema, String table) throws Exception;

  ProcedureEntry[] getProcedures(String catalog, String schema, String table) throws Exception;
}
