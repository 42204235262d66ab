package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * A system table built from a catalog: its column layout, the schema (catalog) and table it is
 * narrowed to, and the parsed statement whose conditions and select list shape the result.
 */
abstract class MetadataQuery {
  protected final CatalogList database;
  protected final ColumnInfo[] columns;
  protected String catalogName;
  protected String tableName;
  protected ParsedStatement statement;
  protected SystemQueryLogger logger;
  protected String logSource;

  protected MetadataQuery(CatalogList database, ColumnInfo[] columns) {
    this.database = database;
    this.columns = columns;
  }

  /** Narrows the rows to one schema (catalog); null or empty for all. */
  public void setCatalogName(String catalogName) {
    this.catalogName = catalogName;
  }

  /** Narrows the rows to one table; null or empty for all. */
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  /** The statement whose WHERE conditions and select list the result follows. */
  public void setStatement(ParsedStatement statement) {
    this.statement = statement;
  }

  public void setLogger(SystemQueryLogger logger) {
    this.logger = logger;
  }

  public void setLogSource(String logSource) {
    this.logSource = logSource;
  }

  /** Checks the statement against the layout: each column it names must be one of the table's. */
  public void checkColumns() throws ServiceException {
    // Copied, so adding condition columns leaves the statement's select list unchanged.
    List<String> named = new ArrayList<String>(statement.getSelect().items);
    for (String[] c : statement.getSelect().conditions) {
      named.add(c[0]);
    }
    for (String name : named) {
      // "*" and literals are allowed; names are matched without case.
      if (!name.equals("*") && !SqlSelect.isLiteral(name) && ListResult.indexOf(columns, name) < 0) {
        throw Errors.create("INFORMATION_SCHEMA", "Unknown column '{0}'.", new Object[] {name});
      }
    }
  }

  /** Runs the query. */
  public QueryResult run() throws Exception {
    // run is the public entry; each subclass supplies execute.
    return execute();
  }

  protected abstract QueryResult execute() throws Exception;

  /** The catalogs the schema filter lets through. */
  protected List<Catalog> catalogs() {
    // An empty schema filter lets every catalog through.
    if (TextUtil.isEmpty(catalogName)) {
      return database.catalogs;
    }
    Catalog found = database.find(catalogName);
    // An unknown schema gives no catalogs, so the result is empty rather than an error.
    return found == null ? List.of() : List.of(found);
  }

  /** The tables of the catalog that the table filter lets through. */
  protected TableInfo[] tables(Catalog catalog) {
    // An empty table filter is passed on as null.
    return catalog.schema.getTables(null, null, TextUtil.isEmpty(tableName) ? null : tableName);
  }

  /** The procedures of the catalog that the table filter lets through. */
  protected List<TableInfo> procedures(Catalog catalog) {
    List<TableInfo> found = new ArrayList<TableInfo>();
    for (TableInfo p : catalog.schema.getProcedures()) {
      // Procedures are matched by name without case, like columns.
      if (TextUtil.isEmpty(tableName) || TextUtil.equalsIgnoreCase(tableName, p.getName())) {
        found.add(p);
      }
    }
    return found;
  }

  /** A row of the names and values given in turn. */
  protected static DataRow row(String... namesAndValues) {
    DataRow row = new DataRow();
    // Names and values alternate, so the number of arguments must be even.
    for (int i = 0; i < namesAndValues.length; i += 2) {
      row.set(namesAndValues[i], namesAndValues[i + 1]);
    }
    return row;
  }
}
