package DorbeNix;

/**
 * Finds the definition of a table: its built-in script, or, for Envelopes and Templates, the
 * columns that EnvelopeTemplateCatalog gives.
 */
final class TableDefinitions {
  private TableDefinitions() {
  }

  /** The table's definition (the context's, once it has one); null for an unknown table unless required, which gives an error. */
  static TableInfo find(RestQueryContext context, String tableName, boolean required) throws ServiceException {
    // A table the context already has is returned without loading it again.
    if (context.table != null && TextUtil.equalsIgnoreCase(context.tableName, tableName)) {
      return context.table;
    }
    // A built-in script wins over building Envelopes or Templates from the catalog.
    TableInfo table = TableInfo.load(tableName + ".rsd");
    if (table == null && (TextUtil.equalsIgnoreCase(tableName, "envelopes") || TextUtil.equalsIgnoreCase(tableName, "templates"))) {
      table = envelopeTemplateTable(context.connection, tableName);
    }
    if (table == null && required) {
      throw Errors.create("500", "The table {0} is not known.", new Object[] { tableName });
    }
    return table;
  }

  /** Envelopes or Templates with the columns EnvelopeTemplateCatalog builds for the connection. */
  static TableInfo envelopeTemplateTable(ServiceConnection connection, String tableName) throws ServiceException {
    EnvelopeTemplateCatalog catalog = new EnvelopeTemplateCatalog();
    // The catalog is opened for the table and built before its columns are read.
    catalog.open(connection, tableName);
    catalog.build();
    return new TableInfo(tableName, catalog.getColumns());
  }
}
