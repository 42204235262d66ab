package DorbeNix;

/**
 * Takes the schema and table restrictions out of the WHERE conditions of a system query. Which
 * columns name the schema and the table depends on the system table.
 */
class SystemQueryFilter {
  private final String schemaColumn;
  private final String tableColumn;
  private String schema;
  private String table;

  SystemQueryFilter(String systemTable) {
    // SCHEMATA has no table column, so its conditions never set the table.
    if (TextUtil.equalsIgnoreCase("SCHEMATA", systemTable)) {
      schemaColumn = "SCHEMA_NAME";
      tableColumn = null;
    } else if (TextUtil.equalsIgnoreCase("ROUTINES", systemTable)) {
      schemaColumn = "ROUTINE_SCHEMA";
      tableColumn = "ROUTINE_NAME";
    } else if (TextUtil.equalsIgnoreCase("PARAMETERS", systemTable)) {
      schemaColumn = "SPECIFIC_SCHEMA";
      tableColumn = "SPECIFIC_NAME";
    } else if (TextUtil.equalsIgnoreCase("proc", systemTable)) {
      schemaColumn = "db";
      tableColumn = "name";
    } else {
      // Every other name, unknown ones too, uses TABLE_SCHEMA and TABLE_NAME.
      schemaColumn = "TABLE_SCHEMA";
      tableColumn = "TABLE_NAME";
    }
  }

  /** Takes one condition column = value. */
  void take(String column, String value) {
    // Other columns are ignored. A repeated condition keeps its last value.
    if (TextUtil.equalsIgnoreCase(schemaColumn, column)) {
      schema = value;
    } else if (TextUtil.equalsIgnoreCase(tableColumn, column)) {
      table = value;
    }
  }

  /** The schema the conditions ask for, or null. */
  public String getSchema() {
    return schema;
  }

  /** The table the conditions ask for, or null. */
  public String getTable() {
    return table;
  }
}
