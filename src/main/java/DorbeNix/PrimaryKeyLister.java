/*
 * Builds a listing of primary-key constraints, one row per table that has at least one primary-key
 * column. A set catalogName narrows the catalogs to that one, and a set tableName narrows the
 * tables to that one. Otherwise it walks every catalog and every table its schema reports. Schema
 * lookup failures are logged when a logger exists and treated as empty, so a failing table drops
 * out instead of ending the query. Each row names the catalog as both constraint schema and table
 * schema, with the fixed constraint name PRIMARY.
 */
package DorbeNix;

import java.util.ArrayList;

final class PrimaryKeyLister extends MetadataQuery {
    public PrimaryKeyLister(CatalogList db, ColumnInfo[] columns) throws Exception {
        super(db, columns);
    }

    @Override
    public QueryResult execute() throws Exception {
        ArrayList<DataRow> rows = new ArrayList<DataRow>();
        boolean includeCatalog = true;
        if (TextUtil.isEmpty(this.catalogName)) {
            includeCatalog = false;
        }

        CatalogList includedCatalogs = new CatalogList();
        if (includeCatalog) {
            Catalog includedCatalog = this.database.find(this.catalogName);
            // An unknown catalog name leaves the list empty, so the result has no rows.
            if (includedCatalog != null) {
                includedCatalogs.catalogs.add(includedCatalog);
            }
        } else {
            includedCatalogs = this.database;
        }

        boolean includeTable = true;
        if (TextUtil.isEmpty(this.tableName)) {
            includeTable = false;
        }

        ArrayList<String> includedTables = new ArrayList<String>();
        for (Catalog cat : includedCatalogs.catalogs) {
            // Cleared per catalog so tables of one catalog are not checked again under the next.
            includedTables.clear();
            if (includeTable) {
                // The given name is used without checking that it exists; a missing table yields
                // no columns and so no row.
                includedTables.add(this.tableName);
            } else {
                TableInfo[] schemaDataTables = new TableInfo[0];

                try {
                    schemaDataTables = cat.schema.getTables(null, null, null);
                } catch (Exception e) {
                    if (this.logger != null) {
                        this.logger.log(0, this.logSource, Errors.describe(e));
                    }
                }

                for (TableInfo sdt : schemaDataTables) {
                    includedTables.add(sdt.getName());
                }
            }

            for (String table : includedTables) {
                ColumnInfo[] scmCols = new ColumnInfo[0];

                try {
                    scmCols = cat.schema.getColumns(null, null, table);
                } catch (Exception e) {
                    if (this.logger != null) {
                        this.logger.log(0, this.logSource, Errors.describe(e));
                    }
                }

                // One primary-key column is enough: a table with a two-column key still yields a
                // single row.
                int hasPrimaryKey = 0;
                for (ColumnInfo col : scmCols) {
                    if (col.isPrimaryKey()) {
                        hasPrimaryKey = 1;
                        break;
                    }
                }

                if (hasPrimaryKey != 0) {
                    DataRow row = new DataRow();
                    row.set("CONSTRAINT_SCHEMA", cat.name);
                    row.set("CONSTRAINT_NAME", "PRIMARY");
                    row.set("CONSTRAINT_TYPE", "PRIMARY KEY");
                    row.set("TABLE_SCHEMA", cat.name);
                    row.set("TABLE_NAME", table);
                    rows.add(row);
                }
            }
        }
        return new ListResult(this.columns, rows, this.statement);
    }
}
