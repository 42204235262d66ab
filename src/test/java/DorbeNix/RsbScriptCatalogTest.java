/*
 * Checks the bundled script catalog. Catalog and script names are looked up in any case, and an
 * unknown catalog comes back empty rather than as an error. Every script parses into a TableInfo
 * whose options, columns, key flags, SQL types and outputs follow the script text.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RsbScriptCatalogTest {
  @Test
  void catalogsAndScriptsAreFoundInAnyCase() throws Exception {
    RsbScriptCatalog catalog = RsbScriptCatalog.getDefault();
    assertTrue(RsbScriptCatalog.hasCatalog("docusign") && RsbScriptCatalog.hasCatalog("DOCUSIGN"));
    // The default catalog holds 44 scripts, and the same count comes back for any casing of its
    // name.
    assertEquals(44, catalog.getScriptNames().length);
    assertEquals(44, RsbScriptCatalog.forName("dOcUsIgN").getScriptNames().length);
    assertTrue(catalog.getScript("folders.rsd").contains("title=\"Folders\""));
    assertTrue(catalog.hasScript("CreateAndSendEnvelope.RSB"));
    // Script names need their extension; the bare table name is not found.
    assertFalse(catalog.hasScript("Folders"));
    assertNull(catalog.getScript(null));

    assertFalse(RsbScriptCatalog.hasCatalog("Other"));
    // forName on an unknown catalog gives an empty catalog rather than null.
    RsbScriptCatalog unknown = RsbScriptCatalog.forName("Other");
    assertEquals(0, unknown.getScriptNames().length);
    assertNull(unknown.getScript("folders.rsd"));
  }

  @Test
  void scriptsAreReadIntoTablesAndColumns() throws Exception {
    for (String name : RsbScriptCatalog.getDefault().getScriptNames()) {
      assertNotNull(TableInfo.load(name).getName(), name);
    }
    TableInfo brands = TableInfo.load("AccountBrands.rsd");
    // Options come back under their script keys, including prefixed ones such as
    // other:keyrepeatelementxpath.
    assertEquals("/json", brands.getOption("other:keyrepeatelementxpath"));
    assertEquals("/json/brands/", brands.getOption("repeatelementxpath"));
    ColumnInfo key = brands.getColumns()[0];
    assertEquals("BrandId", key.getName());
    assertTrue(key.isPrimaryKey());
    assertEquals("true", key.getOption("other:filterable"));
    assertFalse(brands.getColumns()[1].isPrimaryKey());
    // Column types are java.sql.Types codes mapped from the types the script declares.
    assertEquals(java.sql.Types.BOOLEAN, brands.getColumns()[3].getType());
    assertEquals(java.sql.Types.TIMESTAMP, TableInfo.load("accounts.rsd").getColumns()[3].getType());

    TableInfo create = TableInfo.load("createandsendenvelope.rsb");
    assertEquals("CreateAndSendEnvelope", create.getOption("OperationName"));
    // This procedure script yields 14 input columns and a separate output list that starts with
    // EnvelopeId.
    assertEquals(14, create.getColumns().length);
    assertEquals("recipients/signers", create.getColumns()[5].getOption("other:arraypath"));
    assertEquals("EnvelopeId", create.getOutputs()[0].getName());
    // Loading a name that has no script returns null.
    assertNull(TableInfo.load("nothing.rsd"));
  }
}
