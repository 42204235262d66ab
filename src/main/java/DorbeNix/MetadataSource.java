package DorbeNix;

/** The catalog side of a data source: its catalogs, schemas, tables, columns, keys and procedures. */
interface MetadataSource {
  CatalogEntry[] f() throws Exception;

  SchemaEntry[] a(String catalog) throws Exception;

  TableInfo[] a(String catalog, String schema, String table, String[] types) throws Exception;

  /** The columns of a table. */
  ColumnInfo[] a(String catalog, String schema, String table, String type) throws Exception;

  KeyEntry[] a(String catalog, String schema, String table) throws Exception;

  IndexEntry[] a(String catalog, String schema, String table, int option) throws Exception;

  PrivilegeEntry[] b(String catalog, String schema, String table) throws Exception;

  ForeignKeyEntry[] c(String catalog, String schema, String table) throws Exception;

  ProcedureEntry[] d(String catalog, String schema, String table) throws Exception;
}
