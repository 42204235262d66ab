package DorbeNix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tables, views and procedures of a schema. The built-in schema reads the definitions of
 * RsbScriptCatalog: its .RSD scripts are views (read through GET alone), its .RSB scripts are
 * procedures; the driver's own SYS_ scripts are left out. Envelopes and Templates are tables whose
 * columns EnvelopeTemplateCatalog gives.
 */
class CatalogSchema {
  private final List<TableInfo> tables;
  private final List<TableInfo> views;
  private final List<TableInfo> procedures;

  CatalogSchema(List<TableInfo> tables, List<TableInfo> views, List<TableInfo> procedures) {
    this.tables = tables;
    this.views = views;
    this.procedures = procedures;
  }

  static CatalogSchema builtIn() throws ServiceException {
    List<TableInfo> views = new ArrayList<TableInfo>();
    List<TableInfo> procedures = new ArrayList<TableInfo>();
    String[] names = RsbScriptCatalog.getDefault().getScriptNames();
    // Sorted so that views and procedures are listed in name order.
    Arrays.sort(names);
    for (String name : names) {
      // The SYS_ prefix is matched with case; names ending in .RSB become procedures and all
      // others views.
      if (!name.startsWith("SYS_")) {
        (name.endsWith(".RSB") ? procedures : views).add(TableInfo.load(name));
      }
    }
    List<TableInfo> tables = new ArrayList<TableInfo>();
    // Without IncludeCustomFields the columns are built without asking the service.
    ServiceConnection connection = new ServiceConnection();
    // Only these two tables; their columns are built without contacting the service.
    for (String name : new String[] {"Envelopes", "Templates"}) {
      tables.add(TableDefinitions.envelopeTemplateTable(connection, name));
    }
    return new CatalogSchema(tables, views, procedures);
  }

  /** The tables and views whose name is the one given (without case), or all when it is null. */
  public TableInfo[] getTables(String catalog, String schema, String table) {
    List<TableInfo> found = new ArrayList<TableInfo>();
    // Tables come before views in the result.
    for (List<TableInfo> list : List.of(tables, views)) {
      for (TableInfo t : list) {
        // A null name lists everything.
        if (table == null || TextUtil.equalsIgnoreCase(table, t.getName())) {
          found.add(t);
        }
      }
    }
    return found.toArray(new TableInfo[0]);
  }

  /** The columns of the named table; none for a table the schema does not hold. */
  public ColumnInfo[] getColumns(String catalog, String schema, String table) {
    TableInfo[] found = getTables(catalog, schema, table);
    // When several share a name, the first one gives the columns, so a table comes before a view.
    return found.length == 0 ? new ColumnInfo[0] : found[0].getColumns();
  }

  public boolean isView(TableInfo table) {
    // Membership is tested with TableInfo.equals.
    return views.contains(table);
  }

  public List<TableInfo> getProcedures() {
    return procedures;
  }
}
