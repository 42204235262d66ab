/*
 * Answers SQL against system tables such as INFORMATION_SCHEMA's. prepare wraps a query with the
 * current query context. execute inspects the parsed SELECT: without a FROM table it evaluates the
 * select list as one literal row. Otherwise it picks a query object by table name, gives it the
 * column layout from metadataProvider and the schema and table values the WHERE clause filters on,
 * runs it and logs the outcome. Most catalog metadata calls return empty arrays; getColumns
 * delegates to metadataProvider, which must be set through setMetadataProvider before getColumns
 * or execute is used.
 */
package DorbeNix;

import java.util.Hashtable;

class SystemQueryHandler implements MetadataSource, StatementSource {
   /**
    * Extra system tables keyed by TextUtil.upperKey of the table name; the matching instance is
    * reused for every query on that name.
    */
   private final Hashtable<String, CustomSystemQuery> customTables;
   private final UserCatalog userCatalog;
   private final CatalogList catalogs;
   private final String sourceName;
   private final SystemQueryLogger logger;
   /**
    * Not final: setQueryContext replaces it, and prepare and literal selects use whichever context
    * is current at that moment.
    */
   private SystemQueryContext queryContext;
   private SystemTableLayouts metadataProvider;

   public SystemQueryHandler(SystemQueryContext queryContext, UserCatalog userCatalog, CatalogList catalogs, Hashtable<String, CustomSystemQuery> customTables, String sourceName, SystemQueryLogger logger) {
      this.queryContext = queryContext;
      this.userCatalog = userCatalog;
      this.catalogs = catalogs;
      this.customTables = customTables;
      this.sourceName = sourceName;
      this.logger = logger;
   }

   public void setMetadataProvider(SystemTableLayouts metadataProvider) {
      this.metadataProvider = metadataProvider;
   }

   /**
    * These overrides have empty bodies and do nothing in this handler.
    */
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
   public ColumnNameList getSelectList(SqlQuery query) throws Exception {
      // A fresh QueryShapeReader is made for each call, so no state is kept between calls.
      return new QueryShapeReader().selectList(query);
   }

   @Override
   public ColumnNameList getConditionColumns(SqlQuery query) throws Exception {
      return new QueryShapeReader().conditionColumns(query);
   }

   @Override
   public void c(int value) throws Exception {
   }

   /**
    * Catalog listing calls return empty arrays rather than null.
    */
   @Override
   public CatalogEntry[] getCatalogs() throws Exception {
      return new CatalogEntry[0];
   }

   @Override
   public SchemaEntry[] getSchemas(String catalog) throws Exception {
      return new SchemaEntry[0];
   }

   @Override
   public TableInfo[] getTables(String catalog, String schema, String table, String[] types) throws Exception {
      return new TableInfo[0];
   }

   @Override
   public ColumnInfo[] getColumns(String catalog, String schema, String table, String type) throws Exception {
      // Answered from the same layouts that shape execute's result columns.
      return this.metadataProvider.getColumns(catalog, schema, table, type);
   }

   @Override
   public KeyEntry[] getKeys(String catalog, String schema, String table) throws Exception {
      return new KeyEntry[0];
   }

   @Override
   public IndexEntry[] getIndexes(String catalog, String schema, String table, int option) throws Exception {
      return new IndexEntry[0];
   }

   @Override
   public PrivilegeEntry[] getPrivileges(String catalog, String schema, String table) throws Exception {
      return new PrivilegeEntry[0];
   }

   @Override
   public ForeignKeyEntry[] getForeignKeys(String catalog, String schema, String table) throws Exception {
      return new ForeignKeyEntry[0];
   }

   @Override
   public ProcedureEntry[] getProcedures(String catalog, String schema, String table) throws Exception {
      return new ProcedureEntry[0];
   }

   @Override
   public StatementSource d() throws Exception {
      return null;
   }

   @Override
   public StatementHandle prepare(SqlQuery query) throws Exception {
      // The query context current at prepare time is handed to the prepared statement.
      return new PreparedQuery(this.queryContext, query);
   }

   @Override
   public QueryResult execute(StatementHandle statement, ResultHandler handler, int option) throws Exception {
      SqlQuery query = statement.getQuery();
      ParsedStatement parsed = query.getStatement();
      // A statement that is not a SELECT, or that has no parsed form, falls through to the empty
      // result at the end.
      if (null != parsed && null != parsed.getSelect()) {
         if (null == parsed.getSelect().getTableReference()) {
            // A SELECT with no table, such as SELECT 1, is evaluated directly and capped at one
            // row.
            LiteralSelectExecutor executor = new LiteralSelectExecutor();
            executor.setContext(this.queryContext);
            executor.setStatement(parsed);
            executor.setMaxRows(1);
            executor.evaluate();
            return executor.getResult(handler);
         } else {
            String sqlText;
            // The SQL text is used only in the log messages; without original text, the statement
            // is rendered in the MySQL dialect.
            if (null != query.getStatement().getText()) {
               sqlText = query.getStatement().getText();
            } else {
               sqlText = SqlDialects.writerFor("MySQL").write(query.getStatement().getWritable());
            }

            // Timing starts here, so the logged duration includes choosing and building the table
            // query, not just running it.
            long startTime = System.currentTimeMillis();
            String tableName = parsed.getSelect().getTableName();
            SystemQueryFilter filter = new SystemQueryFilter(tableName);
            // The filter collects the schema and table values that the WHERE clause compares
            // against.
            parsed.getSelect().passConditions(filter);
            String schemaFilter = filter.getSchema();
            String tableFilter = filter.getTable();
            MetadataQuery table = null;

            // Pick the INFORMATION_SCHEMA table implementation by name
            if (TextUtil.equalsIgnoreCase("SCHEMATA", tableName)) {
               // Each branch takes its result columns from the INFORMATION_SCHEMA layout of the
               // same name. Where checkColumns is called, it comes after the statement and filters
               // are set.
               table = new SchemataQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "SCHEMATA", null)));
               table.setStatement(parsed);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("TABLES", tableName)) {
               table = new TablesQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "TABLES", null)));
               // The schema value from the WHERE clause is passed on as the catalog name.
               table.setCatalogName(schemaFilter);
               table.setStatement(parsed);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("VIEWS", tableName)) {
               table = new ViewsQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "VIEWS", null)));
               table.setStatement(parsed);
               table.setCatalogName(schemaFilter);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("COLUMNS", tableName)) {
               table = new ColumnsQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "COLUMNS", null)));
               table.setStatement(parsed);
               table.setCatalogName(schemaFilter);
               // COLUMNS, STATISTICS, PARAMETERS, KEY_COLUMN_USAGE and TABLE_CONSTRAINTS are also
               // narrowed by the table value from the WHERE clause.
               table.setTableName(tableFilter);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("TRIGGERS", tableName)) {
               // Tables built from EmptySystemQuery get only columns and no rows, so these queries return an
               // empty result with the right shape.
               table = new EmptySystemQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "TRIGGERS", null)));
            } else if (TextUtil.equalsIgnoreCase("STATISTICS", tableName)) {
               table = new StatisticsQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "STATISTICS", null)));
               table.setCatalogName(schemaFilter);
               table.setTableName(tableFilter);
               table.setStatement(parsed);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("ROUTINES", tableName)) {
               table = new RoutinesQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "ROUTINES", null)));
               table.setStatement(parsed);
               table.setCatalogName(schemaFilter);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("PARAMETERS", tableName)) {
               table = new ParametersQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "PARAMETERS", null)));
               table.setStatement(parsed);
               table.setCatalogName(schemaFilter);
               table.setTableName(tableFilter);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("REFERENTIAL_CONSTRAINTS", tableName)) {
               table = new EmptySystemQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "REFERENTIAL_CONSTRAINTS", null)));
            } else if (TextUtil.equalsIgnoreCase("KEY_COLUMN_USAGE", tableName)) {
               table = new KeyColumnUsageQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "KEY_COLUMN_USAGE", null)));
               table.setStatement(parsed);
               table.setCatalogName(schemaFilter);
               table.setTableName(tableFilter);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("TABLE_CONSTRAINTS", tableName)) {
               table = new PrimaryKeyLister(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "TABLE_CONSTRAINTS", null)));
               table.setCatalogName(schemaFilter);
               table.setTableName(tableFilter);
               table.setStatement(parsed);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("User", tableName)) {
               // User and db are answered from the user catalog rather than the catalog list; User
               // gets no statement and no column check.
               table = new UserQuery(this.userCatalog, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "User", null)));
            } else if (TextUtil.equalsIgnoreCase("db", tableName)) {
               table = new DbQuery(this.userCatalog, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "db", null)));
               table.setStatement(parsed);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("tables_priv", tableName)) {
               table = new EmptySystemQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "tables_priv", null)));
            } else if (TextUtil.equalsIgnoreCase("columns_priv", tableName)) {
               table = new EmptySystemQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "columns_priv", null)));
            } else if (TextUtil.equalsIgnoreCase("procs_priv", tableName)) {
               table = new EmptySystemQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "procs_priv", null)));
            } else if (TextUtil.equalsIgnoreCase("proc", tableName)) {
               table = new ProcQuery(this.catalogs, ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "proc", null)));
               table.setStatement(parsed);
               table.setCatalogName(schemaFilter);
               table.checkColumns();
            } else if (TextUtil.equalsIgnoreCase("CHARACTER_SETS", tableName)) {
               // CHARACTER_SETS and COLLATIONS take no catalog data and no statement.
               table = new CharacterSetsQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "CHARACTER_SETS", null)));
            } else if (TextUtil.equalsIgnoreCase("COLLATIONS", tableName)) {
               table = new CollationsQuery(ResultColumns.fromLayout(this.metadataProvider.getColumns(null, "INFORMATION_SCHEMA", "COLLATIONS", null)));
            } else if (this.customTables.containsKey(TextUtil.upperKey(tableName))) {
               // The stored instance itself is used, so its logger and source name are set again
               // on each use below.
               table = this.customTables.get(TextUtil.upperKey(tableName));
            }

            // Unknown tables raise an error quoting the statement, rendered with the generic
            // writer when it has no text.
            if (null == table) {
               String statementText = parsed.getText();
               if (TextUtil.isEmpty(statementText)) {
                  statementText = new SqlWriter().write(parsed.getWritable());
               }

               throw Errors.create("INFORMATION_SCHEMA", "The SQL statement '{0}' is not supported.", new Object[]{statementText});
            } else {
               // Logger and source name are handed over before run; the logger may be null.
               table.setLogger(this.logger);
               table.setLogSource(this.sourceName);

               try {
                  QueryResult result = table.run();
                  // Success is logged at level 2 with the row count and elapsed milliseconds.
                  // Failure is logged at level 0 with the error's description and class name, and
                  // the exception is rethrown unchanged.
                  if (this.logger != null) {
                     this.logger.log(2, this.sourceName, Errors.format("The {0} was successful: {1} affected results ({2} ms).", new Object[]{"system query [" + LogText.oneLine(sqlText) + "]", Integer.valueOf(result.getRowCount()), Long.valueOf(System.currentTimeMillis() - startTime)}));
                  }

                  return result;
               } catch (Exception ex) {
                  if (this.logger != null) {
                     this.logger.log(0, this.sourceName, Errors.format("The {0} failed: {1}. Error: {2}.", new Object[]{"system query [" + LogText.oneLine(sqlText) + "]", Errors.describe(ex), ex.getClass().getSimpleName()}));
                  }

                  throw ex;
               }
            }
         }
      } else {
         // An empty result with no columns and no rows, so a non-SELECT still gets a result object
         // instead of an error.
         return new EmptySystemQuery(new ResultColumn[0]).run();
      }
   }

   @Override
   public void g() throws Exception {
   }

   @Override
   public void h() throws Exception {
   }

   @Override
   public void setQueryContext(SystemQueryContext queryContext) {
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
   public StatementInfo describe(StatementHandle statement) throws Exception {
      return null;
   }
}
