package DorbeNix;

import java.util.Hashtable;

/**
 * Serves metadata queries by building an in-memory system table for the named INFORMATION_SCHEMA
 * or user/privilege table; most catalog methods return empty arrays.
 */
class SystemQueryHandler implements MetadataSource, StatementSource {
   private final Hashtable<String, CustomSystemQuery> customTables;
   private final UserCatalog userCatalog;
   private final CatalogList sessionState;
   private final String sourceName;
   private final SystemQueryLogger logger;
   private SystemQueryContext queryContext;
   private SystemTableLayouts metadataProvider;

   public SystemQueryHandler(SystemQueryContext queryContext, UserCatalog userCatalog, CatalogList sessionState, Hashtable<String, CustomSystemQuery> customTables, String sourceName, SystemQueryLogger logger) {
      this.queryContext = queryContext;
      this.userCatalog = userCatalog;
      this.sessionState = sessionState;
      this.customTables = customTables;
      this.sourceName = sourceName;
      this.logger = logger;
   }

   public void setMetadataProvider(SystemTableLayouts metadataProvider) {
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
   public ColumnNameList b(SqlQuery query) throws Exception {
      return (new QueryShapeReader()).b(query);
   }

   @Override
   public ColumnNameList c(SqlQuery query) throws Exception {
      return (new QueryShapeReader()).c(query);
   }

   @Override
   public void c(int value) throws Exception {
   }

   @Override
   public CatalogEntry[] f() throws Exception {
      return new CatalogEntry[0];
   }

   @Override
   public SchemaEntry[] a(String catalog) throws Exception {
      return new SchemaEntry[0];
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
   public KeyEntry[] a(String catalog, String schema, String table) throws Exception {
      return new KeyEntry[0];
   }

   @Override
   public IndexEntry[] a(String catalog, String schema, String table, int option) throws Exception {
      return new IndexEntry[0];
   }

   @Override
   public PrivilegeEntry[] b(String catalog, String schema, String table) throws Exception {
      return new PrivilegeEntry[0];
   }

   @Override
   public ForeignKeyEntry[] c(String catalog, String schema, String table) throws Exception {
      return new ForeignKeyEntry[0];
   }

   @Override
   public ProcedureEntry[] d(String catalog, String schema, String table) throws Exception {
      return new ProcedureEntry[0];
   }

   @Override
   public StatementSource d() throws Exception {
      return null;
   }

   @Override
   public StatementHandle a(SqlQuery query) throws Exception {
      return new PreparedQuery(this.queryContext, query);
   }

   /**
    * Without a parsed statement or source, returns an empty result; a statement with no source
    * table runs through the generic executor; otherwise a matching system table is built.
    */
   @Override
   public QueryResult a(StatementHandle statement, ResultHandler handler, int option) throws Exception {
      SqlQuery query = statement.d();
      ParsedStatement parsed = query.a();
      if (null != parsed && null != parsed.g()) {
         // No table reference means a table-less SELECT, which the generic executor evaluates
         // without a system table.
         if (null == parsed.g().s()) {
            LiteralSelectExecutor executor = new LiteralSelectExecutor();
            executor.a((ExecutionContext)this.queryContext);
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
               sqlText = SqlDialects.a("MySQL").b(query.a().b());
            }

            long startTime = System.currentTimeMillis();
            String tableName = parsed.g().G();
            // The filter walks the statement's conditions to extract schema and table restrictions
            // so tables can narrow their rows before building.
            SystemQueryFilter filter = new SystemQueryFilter(tableName);
            parsed.g().a(filter);
            String schemaFilter = filter.a();
            String tableFilter = filter.b();
            MetadataQuery table = null;

            // Pick the INFORMATION_SCHEMA table implementation by name
            if (TextUtil.equalsIgnoreCase("SCHEMATA", tableName)) {
               // Each table receives the column layout reported by the metadata provider for the
               // same name; the order of filter, parsed statement and build calls differs per
               // table as written.
               table = new SchemataQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "SCHEMATA", (String)null)));
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("TABLES", tableName)) {
               table = new TablesQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "TABLES", (String)null)));
               table.a(schemaFilter);
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("VIEWS", tableName)) {
               table = new ViewsQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "VIEWS", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("COLUMNS", tableName)) {
               table = new ColumnsQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "COLUMNS", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b(tableFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("TRIGGERS", tableName)) {
               // Tables built from EmptySystemQuery get only columns and no rows, so these queries return an
               // empty result with the right shape.
               table = new EmptySystemQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "TRIGGERS", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("STATISTICS", tableName)) {
               table = new StatisticsQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "STATISTICS", (String)null)));
               table.a(schemaFilter);
               table.b(tableFilter);
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("ROUTINES", tableName)) {
               table = new RoutinesQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "ROUTINES", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("PARAMETERS", tableName)) {
               table = new ParametersQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "PARAMETERS", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b(tableFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("REFERENTIAL_CONSTRAINTS", tableName)) {
               table = new EmptySystemQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "REFERENTIAL_CONSTRAINTS", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("KEY_COLUMN_USAGE", tableName)) {
               table = new KeyColumnUsageQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "KEY_COLUMN_USAGE", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b(tableFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("TABLE_CONSTRAINTS", tableName)) {
               table = new PrimaryKeyLister(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "TABLE_CONSTRAINTS", (String)null)));
               table.a(schemaFilter);
               table.b(tableFilter);
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("User", tableName)) {
               table = new UserQuery(this.userCatalog, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "User", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("db", tableName)) {
               table = new DbQuery(this.userCatalog, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "db", (String)null)));
               table.a(parsed);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("tables_priv", tableName)) {
               table = new EmptySystemQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "tables_priv", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("columns_priv", tableName)) {
               table = new EmptySystemQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "columns_priv", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("procs_priv", tableName)) {
               table = new EmptySystemQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "procs_priv", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("proc", tableName)) {
               table = new ProcQuery(this.sessionState, ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "proc", (String)null)));
               table.a(parsed);
               table.a(schemaFilter);
               table.b();
            } else if (TextUtil.equalsIgnoreCase("CHARACTER_SETS", tableName)) {
               table = new CharacterSetsQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "CHARACTER_SETS", (String)null)));
            } else if (TextUtil.equalsIgnoreCase("COLLATIONS", tableName)) {
               table = new CollationsQuery(ResultColumns.a(this.metadataProvider.a((String)null, "INFORMATION_SCHEMA", "COLLATIONS", (String)null)));
            } else if (this.customTables.containsKey(TextUtil.upperKey(tableName))) {
               table = this.customTables.get(TextUtil.upperKey(tableName));
            }

            // No match is an error rather than an empty result; the message shows the statement
            // text, re-rendered when the raw text is blank.
            if (null == table) {
               String statementText = parsed.c();
               if (TextUtil.isEmpty(statementText)) {
                  statementText = (new SqlWriter()).b(parsed.b());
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
                     this.logger.log(2, this.sourceName, Errors.format("The {0} was successful: {1} affected results ({2} ms).", new Object[]{"system query [" + LogText.a(sqlText) + "]", Integer.valueOf(result.getRowCount()), Long.valueOf(System.currentTimeMillis() - startTime)}));
                  }

                  return result;
               } catch (Exception ex) {
                  if (this.logger != null) {
                     this.logger.log(0, this.sourceName, Errors.format("The {0} failed: {1}. Error: {2}.", new Object[]{"system query [" + LogText.a(sqlText) + "]", Errors.describe(ex), ex.getClass().getSimpleName()}));
                  }

                  throw ex;
               }
            }
         }
      } else {
         // Reached when the statement has no parse tree or no source clause.
         return (new EmptySystemQuery(new ResultColumn[0])).a();
      }
   }

   @Override
   public void g() throws Exception {
   }

   @Override
   public void h() throws Exception {
   }

   @Override
   public void a(SystemQueryContext queryContext) {
      this.queryContext = queryContext;
   }

   @Override
   public boolean e() throws Exception {
      return false;
   }

   @Override
   public void b(StatementHandle statement) throws Exception {
   }

   @Override
   public StatementInfo a(StatementHandle statement) throws Exception {
      return null;
   }
}
