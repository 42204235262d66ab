package DorbeNix;

import java.util.Hashtable;

/**
 * Serves metadata queries by building an in-memory system table for the named INFORMATION_SCHEMA
 * or user/privilege table; most catalog methods return empty arrays.
 */
class SystemQueryHandler implements aib, khb {
   private final Hashtable<String, wjc> customTables;
   private final owb userCatalog;
   private final CatalogList sessionState;
   private final String sourceName;
   private final qcc logger;
   private lhb queryContext;
   private quc metadataProvider;

   public SystemQueryHandler(lhb queryContext, owb userCatalog, CatalogList sessionState, Hashtable<String, wjc> customTables, String sourceName, qcc logger) {
      this.queryContext = queryContext;
      this.userCatalog = userCatalog;
      this.sessionState = sessionState;
      this.customTables = customTables;
      this.sourceName = sourceName;
      this.logger = logger;
   }

   public void setMetadataProvider(quc metadataProvider) {
      this.metadataProvider = metadataProvider;
   }

   @Override
   public void a(boolean value) throws Exception {
   }

   @Override
   public void k() throws Exception {
   }

   @Override
   public void l() throws Exception {
   }

   @Override
   public void j() throws Exception {
   }

   @Override
   public void i() throws Exception {
   }

   @Override
   public bib b(pjb query) throws Exception {
      return (new xjc()).b(query);
   }

   @Override
   public bib c(pjb query) throws Exception {
      return (new xjc()).c(query);
   }

   @Override
   public void c(int value) throws Exception {
   }

   @Override
   public rgb[] f() throws Exception {
      return new rgb[0];
   }

   @Override
   public rjb[] a(String catalog) throws Exception {
      return new rjb[0];
   }

   @Override
   public TableInfo[] a(String catalog, String schema, String table, String[] types) throws Exception {
      return new TableInfo[0];
   }

   @Override
   public ColumnInfo[] a(String catalog, String schema, String table, String type) throws Exception {
      // Only column metadata is delegated; setMetadataProvider must have been called first or this
      // and the system-table branch throw NullPointerException.
      return this.metadataProvider.a(catalog, schema, table, type);
   }

   @Override
   public ejb[] a(String catalog, String schema, String table) throws Exception {
      return new ejb[0];
   }

   @Override
   public ehb[] a(String catalog, String schema, String table, int option) throws Exception {
      return new ehb[0];
   }

   @Override
   public qib[] b(String catalog, String schema, String table) throws Exception {
      return new qib[0];
   }

   @Override
   public vjb[] c(String catalog, String schema, String table) throws Exception {
      return new vjb[0];
   }

   @Override
   public wjb[] d(String catalog, String schema, String table) throws Exception {
      return new wjb[0];
   }

   @Override
   public khb d() throws Exception {
      return null;
   }

   @Override
   public nhb a(pjb query) throws Exception {
      return new hub(this.queryContext, query);
   }

   /**
    * Without a parsed statement or source, returns an empty result; a statement with no source
    * table runs through the generic executor; otherwise a matching system table is built.
    */
   @Override
   public QueryResult a(nhb statement, ResultHandler handler, int option) throws Exception {
      pjb query = statement.d();
      imb parsed = query.a();
      if (null != parsed && null != parsed.g()) {
         // No table reference means a table-less SELECT, which the generic executor evaluates
         // without a system table.
         if (null == parsed.g().s()) {
            poc executor = new poc();
            executor.a((mqb)this.queryContext);
            executor.a(parsed);
            executor.a(1);
            executor.l();
            return executor.a(handler);
         } else {
            String sqlText;
            // Prefers the statement's own text for logging and falls back to re-rendering the
            // parsed form in the MySQL dialect.
            if (null != query.a().c()) {
               sqlText = query.a().c();
            } else {
               sqlText = akb.a("MySQL").b(query.a().b());
            }

            long startTime = System.currentTimeMillis();
            String tableName = parsed.g().G();
            // The filter walks the statement's conditions to extract schema and table restrictions
            // so tables can narrow their rows before building.
            ddd filter = new ddd(tableName);
            parsed.g().a(filter);
            String schemaFilter = filter.a();
            String tableFilter = filter.b();
            MetadataQuery table = null;

            // Pick the INFORMATION_SCHEMA table implementation by name
            if (TextUtil.equalsIgnoreCase("SCHEMATA", tableName)) {
               // Each table receives the column layout reported by the metadata provider for the
               // same name; the order of filter, parsed statement and build calls differs per
               // table as written.
               table = new gzc(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "SCHEMATA", (String)null)));
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("TABLES", tableName)) {
               table = new jdd(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "TABLES", (String)null)));
               table.a(schemaFilter);
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("VIEWS", tableName)) {
               table = new nfd(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "VIEWS", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("COLUMNS", tableName)) {
               table = new lrb(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "COLUMNS", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b(tableFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("TRIGGERS", tableName)) {
               // Tables built from iyb get only columns and no rows, so these queries return an
               // empty result with the right shape.
               table = new iyb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "TRIGGERS", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("STATISTICS", tableName)) {
               table = new kzc(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "STATISTICS", (String)null)));
               table.a(schemaFilter);
               table.b(tableFilter);
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("ROUTINES", tableName)) {
               table = new zrc(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "ROUTINES", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("PARAMETERS", tableName)) {
               table = new tpc(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "PARAMETERS", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b(tableFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("REFERENTIAL_CONSTRAINTS", tableName)) {
               table = new iyb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "REFERENTIAL_CONSTRAINTS", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("KEY_COLUMN_USAGE", tableName)) {
               table = new mgc(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "KEY_COLUMN_USAGE", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b(tableFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("TABLE_CONSTRAINTS", tableName)) {
               table = new PrimaryKeyLister(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "TABLE_CONSTRAINTS", (String)null)));
               table.a(schemaFilter);
               table.b(tableFilter);
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("User", tableName)) {
               table = new red(this.userCatalog, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "User", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("db", tableName)) {
               table = new qvb(this.userCatalog, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "db", (String)null)));
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("tables_priv", tableName)) {
               table = new iyb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "tables_priv", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("columns_priv", tableName)) {
               table = new iyb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "columns_priv", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("procs_priv", tableName)) {
               table = new iyb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "procs_priv", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("proc", tableName)) {
               table = new wpc(this.sessionState, rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "proc", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("CHARACTER_SETS", tableName)) {
               table = new brb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "CHARACTER_SETS", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("COLLATIONS", tableName)) {
               table = new krb(rib.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "COLLATIONS", (String)null)));
            } else if (this.customTables.containsKey(TextUtil.upperKey(tableName))) {
               table = this.customTables.get(TextUtil.upperKey(tableName));
            }

            // No match is an error rather than an empty result; the message shows the statement
            // text, re-rendered when the raw text is blank.
            if (null == table) {
               String statementText = parsed.c();
               if (TextUtil.isEmpty(statementText)) {
                  statementText = (new vjc()).b(parsed.b());
               }

               throw Errors.create("INFORMATION_SCHEMA", "The SQL statement '{0}' is not supported.", new Object[]{statementText});
            } else {
               table.a(this.logger);
               table.c(this.sourceName);

               try {
                  // Success and failure are both logged with the quoted SQL; the exception is
                  // rethrown unchanged after logging.
                  QueryResult result = table.a();
                  if (this.logger != null) {
                     // Level 2 is used for success and level 0 for failure; elapsed time counts
                     // from before table selection.
                     this.logger.log(2, this.sourceName, Errors.format("The {0} was successful: {1} affected results ({2} ms).", new Object[]{"system query [" + hkc.a(sqlText) + "]", Integer.valueOf(result.getRowCount()), Long.valueOf(System.currentTimeMillis() - startTime)}));
                  }

                  return result;
               } catch (Exception ex) {
                  if (this.logger != null) {
                     this.logger.log(0, this.sourceName, Errors.format("The {0} failed: {1}. Error: {2}.", new Object[]{"system query [" + hkc.a(sqlText) + "]", Errors.describe(ex), ex.getClass().getSimpleName()}));
                  }

                  throw ex;
               }
            }
         }
      } else {
         // Reached when the statement has no parse tree or no source clause.
         return (new iyb(new tib[0])).a();
      }
   }

   @Override
   public void g() throws Exception {
   }

   @Override
   public void h() throws Exception {
   }

   @Override
   public void a(lhb queryContext) {
      this.queryContext = queryContext;
   }

   @Override
   public boolean e() throws Exception {
      return false;
   }

   @Override
   public void b(nhb statement) throws Exception {
   }

   @Override
   public djb a(nhb statement) throws Exception {
      return null;
   }
}
