/*
 * Exercises SystemQueryHandler, which answers INFORMATION_SCHEMA and MySQL-style system tables
 * such as User, db and proc. It draws on the built-in catalog list, a UserCatalog and a table of
 * custom queries. Each query goes through prepare and then execute, and results are checked column
 * by column through the column and names helpers. Every log call is captured as level, source and
 * message, so success and failure logging can be asserted. JUnit creates a new instance for each
 * test method, so each test starts with a fresh handler and an empty log.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.junit.jupiter.api.Test;

class SystemQueryTest {
  private final List<String> log = new ArrayList<String>();
  /**
   * The handler shares this table, so an entry put here after construction becomes a queryable
   * system table, as the BROKEN case below relies on.
   */
  private final Hashtable<String, CustomSystemQuery> customTables = new Hashtable<String, CustomSystemQuery>();
  private final SystemQueryHandler handler;

  SystemQueryTest() throws Exception {
    UserCatalog users = new UserCatalog();
    // admin gets one database and reader gets two; the db table lists reader's in this order.
    users.add("admin", "DocuSign");
    users.add("reader", "DocuSign", "Archive");
    handler = new SystemQueryHandler(new SystemQueryContext(), users, CatalogList.builtIn(), customTables, "Test",
        (level, source, message) -> log.add(level + " " + source + " " + message));
    // The handler takes its system table column layouts from this provider.
    handler.setMetadataProvider(new SystemTableLayouts());
  }

  private QueryResult run(String sql) throws Exception {
    // Passes no result consumer and 0 as the last argument; the tableless select below shows that
    // a consumer, when one is given, receives the result too.
    return handler.execute(handler.prepare(new SqlQuery(sql)), null, 0);
  }

  /**
   * Collects one named column's values in row order.
   */
  private static List<String> column(QueryResult result, String name) {
    List<String> values = new ArrayList<String>();
    for (DataRow row : result.getRows()) {
      values.add(row.get(name));
    }
    return values;
  }

  private static List<String> names(ColumnInfo[] columns) {
    List<String> names = new ArrayList<String>();
    for (ColumnInfo c : columns) {
      names.add(c.getName());
    }
    return names;
  }

  @Test
  void schemaTablesAndColumns() throws Exception {
    // Only one schema, DocuSign, is reported, with three columns.
    QueryResult schemata = run("SELECT * FROM INFORMATION_SCHEMA.SCHEMATA");
    assertEquals(List.of("DocuSign"), column(schemata, "SCHEMA_NAME"));
    assertEquals(List.of("SCHEMA_NAME", "DEFAULT_CHARACTER_SET_NAME", "DEFAULT_COLLATION_NAME"), names(schemata.getColumns()));

    QueryResult tables = run("SELECT * FROM INFORMATION_SCHEMA.TABLES");
    List<String> tableNames = column(tables, "TABLE_NAME");
    assertTrue(tableNames.containsAll(List.of("AccountBrands", "Folders", "Users", "Workspaces")), tableNames.toString());
    // Tables named like sys_tables are left out of TABLES.
    assertFalse(tableNames.contains("sys_tables"));
    // Envelopes and Templates come first as BASE TABLE and the rest are views; VIEWS lists exactly
    // those remaining names, in the same order.
    assertEquals(List.of("Envelopes", "Templates"), tableNames.subList(0, 2));
    assertEquals(List.of("BASE TABLE", "BASE TABLE", "VIEW"), column(tables, "TABLE_TYPE").subList(0, 3));
    tableNames = tableNames.subList(2, tableNames.size());
    assertEquals(tableNames, column(run("SELECT * FROM VIEWS"), "TABLE_NAME"));
    // A successful query is logged at level 2 with source Test, the SQL and the row count; only
    // this prefix is compared because the rest of the line varies.
    assertTrue(log.get(log.size() - 1).startsWith("2 Test The system query [SELECT * FROM VIEWS] was successful: " + tableNames.size() + " affected results ("), log.toString());

    QueryResult folders = run("SELECT * FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'Folders'");
    assertEquals(List.of("Folders"), column(folders, "TABLE_NAME"));
    assertEquals(List.of("VIEW"), column(folders, "TABLE_TYPE"));
    // The INFORMATION_SCHEMA prefix is optional, and a filter on an unknown schema yields no rows
    // rather than an error.
    assertEquals(0, run("SELECT * FROM TABLES WHERE TABLE_SCHEMA = 'Other'").getRowCount());

    QueryResult columns = run("SELECT * FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'Folders' AND TABLE_SCHEMA = 'DocuSign'");
    assertEquals(List.of("FolderId", "ParentFolderId", "ParentFolderUri", "Name", "Type", "Uri", "OwnerUserId", "OwnerUserName", "OwnerEmail"),
        column(columns, "COLUMN_NAME"));
    // COLUMN_KEY is PRI for the key column and an empty string otherwise; ORDINAL_POSITION counts
    // from 1, so the second column shows "2".
    assertEquals("PRI", columns.getRows().get(0).get("COLUMN_KEY"));
    assertEquals("2", columns.getRows().get(1).get("ORDINAL_POSITION"));
    assertEquals("", columns.getRows().get(1).get("COLUMN_KEY"));
    QueryResult envelopes = run("SELECT * FROM COLUMNS WHERE TABLE_NAME = 'Envelopes'");
    assertEquals(List.of("EnvelopeId", "EnvelopeUri"), column(envelopes, "COLUMN_NAME").subList(0, 2));
    assertEquals("PRI", envelopes.getRows().get(0).get("COLUMN_KEY"));
    // Column comments come from the script's descriptions, and DATA_TYPE gives the SQL type name,
    // such as datetime for Templates.Created.
    assertEquals("The envelope ID.", envelopes.getRows().get(0).get("COLUMN_COMMENT"));
    assertEquals("datetime", run("SELECT * FROM COLUMNS WHERE TABLE_NAME = 'Templates' AND COLUMN_NAME = 'Created'").getRows().get(0).get("DATA_TYPE"));

    // The select list chooses the result's columns.
    QueryResult chosen = run("SELECT TABLE_NAME, COLUMN_NAME FROM COLUMNS WHERE TABLE_NAME = 'Folders'");
    assertEquals(List.of("TABLE_NAME", "COLUMN_NAME"), names(chosen.getColumns()));
    // Folders has nine columns, so choosing two columns still gives nine rows.
    assertEquals(9, chosen.getRowCount());
  }

  @Test
  void keysConstraintsAndProcedures() throws Exception {
    // STATISTICS lists one PRIMARY index row for each key column, and Folders has only FolderId.
    QueryResult statistics = run("SELECT * FROM INFORMATION_SCHEMA.STATISTICS WHERE TABLE_NAME = 'Folders'");
    assertEquals(List.of("FolderId"), column(statistics, "COLUMN_NAME"));
    assertEquals(List.of("PRIMARY"), column(statistics, "INDEX_NAME"));
    QueryResult usage = run("SELECT * FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE");
    List<String> keyTables = column(usage, "TABLE_NAME");
    // The table names in KEY_COLUMN_USAGE equal the TABLES list, in the same order.
    assertEquals(column(run("SELECT * FROM TABLES"), "TABLE_NAME"), keyTables);

    QueryResult constraints = run("SELECT * FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS");
    List<String> constrained = column(constraints, "TABLE_NAME");
    // TABLE_CONSTRAINTS has one PRIMARY KEY row per table, in the order of the key-usage tables
    // without repeats.
    assertEquals(constrained.size(), constrained.stream().distinct().count());
    assertEquals(keyTables.stream().distinct().toList(), constrained);
    assertEquals(List.of("PRIMARY KEY"), column(constraints, "CONSTRAINT_TYPE").stream().distinct().toList());
    assertEquals(List.of("Folders"), column(run("SELECT * FROM TABLE_CONSTRAINTS WHERE TABLE_NAME = 'Folders' AND TABLE_SCHEMA = 'DocuSign'"), "TABLE_NAME"));

    List<String> routines = column(run("SELECT * FROM INFORMATION_SCHEMA.ROUTINES"), "ROUTINE_NAME");
    assertTrue(routines.containsAll(List.of("CreateAndSendEnvelope", "DownloadDocument", "MoveEnvelope")), routines.toString());
    // Routines come from the procedure scripts, none with a sys_ prefix, and the name column of
    // proc gives the same list.
    assertFalse(routines.stream().anyMatch(r -> r.toUpperCase().startsWith("SYS_")));
    assertEquals(routines, column(run("SELECT * FROM proc"), "name"));

    QueryResult params = run("SELECT * FROM INFORMATION_SCHEMA.PARAMETERS WHERE SPECIFIC_NAME = 'CreateAndSendEnvelope'");
    List<String> paramNames = column(params, "PARAMETER_NAME");
    assertEquals("Status", paramNames.get(0));
    assertEquals("EmailSubject", paramNames.get(1));
    // Inputs come first in script order, with mode IN, and outputs come last, with mode OUT; the
    // param_list in proc joins the names with a comma and a space.
    assertEquals(List.of("EnvelopeId", "Status"), paramNames.subList(paramNames.size() - 2, paramNames.size()));
    assertEquals("OUT", params.getRows().get(paramNames.size() - 1).get("PARAMETER_MODE"));
    assertEquals("IN", params.getRows().get(0).get("PARAMETER_MODE"));
    String paramList = run("SELECT * FROM proc WHERE name = 'CreateAndSendEnvelope'").getRows().get(0).get("param_list");
    assertTrue(paramList.startsWith("Status, EmailSubject, "), paramList);
  }

  @Test
  void charsetsUsersAndEmptyTables() throws Exception {
    // Only utf8 and its collation utf8_general_ci are reported.
    assertEquals(List.of("utf8"), column(run("SELECT * FROM INFORMATION_SCHEMA.CHARACTER_SETS"), "CHARACTER_SET_NAME"));
    assertEquals(List.of("utf8_general_ci"), column(run("SELECT * FROM INFORMATION_SCHEMA.COLLATIONS"), "COLLATION_NAME"));
    assertEquals(List.of("admin", "reader"), column(run("SELECT * FROM User"), "User"));
    QueryResult db = run("SELECT * FROM db WHERE User = 'reader'");
    // db gives one row per database granted to a user, in the order they were added.
    assertEquals(List.of("DocuSign", "Archive"), column(db, "Db"));
    // These tables exist with their full column sets but never have rows.
    for (String empty : new String[] {"TRIGGERS", "REFERENTIAL_CONSTRAINTS", "tables_priv", "columns_priv", "procs_priv"}) {
      QueryResult result = run("SELECT * FROM INFORMATION_SCHEMA." + empty);
      assertEquals(0, result.getRowCount(), empty);
      assertTrue(result.getColumns().length > 2, empty);
    }
    assertEquals("TRIGGER_NAME", run("SELECT * FROM TRIGGERS").getColumns()[1].getName());
  }

  @Test
  void unknownTablesTablelessSelectsAndFailures() throws Exception {
    // A system table the handler does not know is refused with a ServiceException that quotes the
    // whole statement.
    ServiceException unknown = assertThrows(ServiceException.class, () -> run("SELECT * FROM INFORMATION_SCHEMA.EVENTS"));
    assertEquals("The SQL statement 'SELECT * FROM INFORMATION_SCHEMA.EVENTS' is not supported.", unknown.getMessage());

    List<QueryResult> handed = new ArrayList<QueryResult>();
    // A select without FROM turns its literals into one row, naming each column by its expression
    // text, so the column named 'a' with quotes holds a. Neither this select nor the refused
    // SELECT Name writes a log line.
    QueryResult one = handler.execute(handler.prepare(new SqlQuery("SELECT 1, 'a'")), handed::add, 0);
    assertEquals(List.of(one), handed);
    assertEquals(List.of("1", "'a'"), names(one.getColumns()));
    assertEquals("1", one.getRows().get(0).get("1"));
    assertEquals("a", one.getRows().get(0).get("'a'"));
    assertThrows(ServiceException.class, () -> run("SELECT Name"));
    assertTrue(log.isEmpty());

    // The custom table is registered as BROKEN and queried as broken. When its execute throws, the
    // handler logs at level 0 with the message and the simple class name, then rethrows the same
    // exception.
    customTables.put("BROKEN", new CustomSystemQuery(null, new ColumnInfo[0]) {
      protected QueryResult execute() {
        throw new IllegalStateException("no rows today");
      }
    });
    assertThrows(IllegalStateException.class, () -> run("SELECT * FROM broken"));
    assertEquals(List.of("0 Test The system query [SELECT * FROM broken] failed: no rows today. Error: IllegalStateException."), log);

    // Columns that the system table does not have, and text that is not this SQL, are refused.
    ServiceException column = assertThrows(ServiceException.class, () -> run("SELECT Nothing FROM TABLES"));
    assertEquals("Unknown column 'Nothing'.", column.getMessage());
    assertThrows(ServiceException.class, () -> run("SELECT * FROM TABLES WHERE Nothing = 'x'"));
    assertThrows(ServiceException.class, () -> new SqlQuery("SELECT * FROM TABLES WHERE TABLE_NAME"));
    assertThrows(ServiceException.class, () -> new SqlQuery("DELETE FROM TABLES"));
    assertThrows(ServiceException.class, () -> new SqlQuery("SELECT 'open"));
    assertThrows(ServiceException.class, () -> new SqlQuery("SELECT * FROM TABLES ORDER BY 1"));
    // The MySQL writer quotes identifiers with backticks, writes keywords in upper case and keeps
    // the embedded quote doubled.
    assertEquals("SELECT * FROM `INFORMATION_SCHEMA`.`TABLES` WHERE `TABLE_NAME` = 'O''Hara'",
        SqlDialects.writerFor("MySQL").write(new SqlQuery("select * from INFORMATION_SCHEMA.TABLES where TABLE_NAME = 'O''Hara'").getStatement().getWritable()));
  }

  @Test
  void primaryKeyListerOnItsOwn() throws Exception {
    CatalogList catalogs = CatalogList.builtIn();
    // A second catalog whose one table has no key column.
    TableInfo notes = TableInfo.parse("<rsb:script><rsb:info title=\"Notes\"><attr name=\"Text\" xs:type=\"string\"/></rsb:info></rsb:script>");
    // Adding a second catalog whose only table has no key column shows that PrimaryKeyLister skips
    // keyless tables.
    catalogs.catalogs.add(new Catalog("Archive", new CatalogSchema(List.of(notes), List.of(), List.of())));
    // Borrows the TABLE_CONSTRAINTS layout, so the lister's rows carry those columns.
    ColumnInfo[] layout = new SystemTableLayouts().getColumns(null, "INFORMATION_SCHEMA", "TABLE_CONSTRAINTS", null);
    List<String> tables = column(new PrimaryKeyLister(catalogs, layout).run(), "TABLE_NAME");
    assertTrue(tables.contains("Folders") && tables.contains("Users") && !tables.contains("Notes"), tables.toString());

    PrimaryKeyLister named = new PrimaryKeyLister(catalogs, layout);
    // The catalog name matches in any case, and the rows show the stored spelling DocuSign;
    // Archive has no keyed table and an unknown catalog has none at all, so both yield no rows.
    named.setCatalogName("docusign");
    assertEquals(tables, column(named.run(), "TABLE_NAME"));
    assertEquals("DocuSign", named.run().getRows().get(0).get("CONSTRAINT_SCHEMA"));
    named.setCatalogName("Archive");
    assertEquals(0, named.run().getRowCount());

    PrimaryKeyLister missing = new PrimaryKeyLister(catalogs, layout);
    missing.setCatalogName("Nowhere");
    assertEquals(0, missing.run().getRowCount());

    PrimaryKeyLister one = new PrimaryKeyLister(catalogs, layout);
    // A table name narrows the result to that table, and a keyless table gives no rows.
    one.setTableName("Folders");
    assertEquals(List.of("Folders"), column(one.run(), "TABLE_NAME"));
    one.setTableName("Notes");
    assertEquals(0, one.run().getRowCount());
  }
}
