package DorbeNix;

/** The catalog side of a data source: its catalogs, schemas, tables, columns, keys and procedures. */
interface aib {
  rgb[] f() throws Exception;

  rjb[] a(String catalog) throws Exception;

  TableInfo[] a(String catalog, String schema, String table, String[] types) throws Exception;

  /** The columns of a table. */
  ColumnInfo[] a(String catalog, String schema, String table, String type) throws Exception;

  ejb[] a(String catalog, String schema, String table) throws Exception;

  ehb[] a(String catalog, String schema, String table, int option) throws Exception;

  qib[] b(String catalog, String schema, String table) throws Exception;

  vjb[] c(String catalog, String schema, String table) throws Exception;

  wjb[] d(String catalog, String schema, String table) throws Exception;
}
