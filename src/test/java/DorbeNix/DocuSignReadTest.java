/*
 * Reads the Envelopes, Templates, Folders, Recipients and EnvelopeFormData tables through
 * EnvelopeDataReader from a local server seeded once before all tests. It also checks catalog
 * columns and the query strings EnvelopeSearchQuery builds. Each read builds a RestQueryContext
 * for the table, adds filters as column and value pairs, runs the reader and returns one column's
 * values in row order. So the expected lists also pin the order the rows come back in. Connections
 * default to the server's URL, the matching token and account acc, and tests override these with
 * extra pairs.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DocuSignReadTest {
  /**
   * Shared by every test and closed after all of them; only the setup adds data.
   */
  static DocuSignStandIn server;
  static String signed;
  static String nda;
  static String offer;

  @BeforeAll
  static void start() throws Exception {
    // Connections must send this token; a different one gets 401.
    server = new DocuSignStandIn("token", 2);
    // Three sent envelopes on consecutive days, with subjects S1 to S3 and a Region text custom
    // field of EU1 to EU3, so date filters can cut between them.
    for (int day = 1; day <= 3; day++) {
      server.addEnvelope("acc", "{'status':'sent','emailSubject':'S" + day + "','statusChangedDateTime':'2024-01-0" + day
          + "T10:00:00Z','customFields':{'textCustomFields':[{'name':'Region','value':'EU" + day + "'}]}}");
    }
    // A completed envelope with one signer holding a text tab, one in-person signer with a host,
    // and both text and list custom fields. Its id is kept for the single-envelope reads.
    signed = server.addEnvelope("acc", "{'status':'completed','emailSubject':'Lease','statusChangedDateTime':'2024-02-01T10:00:00Z',"
        + "'recipients':{'signers':[{'recipientId':'1','name':'Bo','email':'bo@x','tabs':{'textTabs':[{'tabLabel':'Age','value':'40'}]}}],"
        + "'inPersonSigners':[{'recipientId':'2','signerName':'Cy','hostName':'Hal','hostEmail':'hal@x'}]},"
        + "'customFields':{'textCustomFields':[{'name':'Region','value':'US'}],'listCustomFields':[{'name':'Tier','value':'b'}]}}");
    // A shared template with an owner, custom fields of both kinds and a signer; the next one sits
    // in folder f1 with text custom fields only.
    nda = server.addTemplate("acc", "{'name':'NDA','shared':'true','owner':{'userName':'Ann'},'emailSubject':'Sign the NDA',"
        + "'customFields':{'textCustomFields':[{'name':'Region','value':'EU'}],'listCustomFields':[{'name':'Tier','value':'a'}]},"
        + "'recipients':{'signers':[{'recipientId':'1','name':'Di','email':'di@x'}]}}");
    offer = server.addTemplate("acc", "{'name':'Offer','folderId':'f1','customFields':{'textCustomFields':[{'name':'Region','value':'APAC'}]}}");
    // Folders nest f1, then f2, then f3, with f4 a second top-level folder. The account's custom
    // field definitions are Region as text and Tier as a list.
    server.put("acc", "folders", "{'folders':[{'folderId':'f1','name':'Inbox','folders':[{'folderId':'f2','parentFolderId':'f1',"
        + "'folders':[{'folderId':'f3','parentFolderId':'f2'}]}]},{'folderId':'f4','name':'Sent'}]}");
    server.put("acc", "custom_fields", "{'textCustomFields':[{'fieldId':'1','name':'Region'}],'listCustomFields':[{'fieldId':'2','name':'Tier','listItems':['a','b']}]}");
  }

  @AfterAll
  static void stop() {
    server.close();
  }

  static ServiceConnection connection(String... properties) {
    ServiceConnection connection = new ServiceConnection();
    connection.set("BaseURL", server.getBaseUrl());
    connection.set("OAuthAccessToken", "token");
    connection.set("AccountId", "acc");
    // Properties come in name and value pairs, so an odd count fails on the missing value.
    for (int i = 0; i < properties.length; i += 2) {
      connection.set(properties[i], properties[i + 1]);
    }
    return connection;
  }

  /** The values of the column in the rows of the table for the filters (column, value, ...). */
  static List<String> read(ServiceConnection connection, String table, String column, String... filters) throws Exception {
    RestQueryContext context = new RestQueryContext(connection, table);
    for (int i = 0; i < filters.length; i += 2) {
      context.filter(filters[i], filters[i + 1]);
    }
    new EnvelopeDataReader().read(context);
    List<String> values = new ArrayList<String>();
    for (DataRow row : context.getRows()) {
      values.add(row.get(column));
    }
    return values;
  }

  @Test
  void envelopesByStatusDateAndIdOverPages() throws Exception {
    // Status is sent with the request. With no filter, all four envelopes come back in the order
    // they were added.
    assertEquals(List.of("S1", "S2", "S3"), read(connection(), "Envelopes", "EmailSubject", "Status", "sent"));
    assertEquals(List.of("S1", "S2", "S3", "Lease"), read(connection(), "Envelopes", "EmailSubject"));
    // A start part way through the second day keeps only the envelopes changed after it: the third
    // sent one and the completed one.
    assertEquals(List.of("S3", "Lease"), read(connection(), "Envelopes", "EmailSubject", "StartDateToSearch", "2024-01-02 12:00:00Z"));
    assertEquals(List.of("completed"), read(connection(), "Envelopes", "Status", "EnvelopeId", signed));
    // RecipientsUri is a path relative to the account, built from the envelope id.
    assertEquals(List.of("/envelopes/" + signed + "/recipients"), read(connection(), "Envelopes", "RecipientsUri", "EnvelopeId", signed));
    // A filter the request can't carry is applied to the rows read.
    assertEquals(List.of("Lease"), read(connection(), "Envelopes", "EmailSubject", "EmailSubject", "Lease"));
  }

  @Test
  void envelopesWithTheirCustomFields() throws Exception {
    ServiceConnection connection = connection("IncludeCustomFields", "true");
    // Start, status and end together keep the first two sent envelopes. With IncludeCustomFields,
    // each custom field, text or list, becomes a column named after it.
    assertEquals(List.of("EU1", "EU2"), read(connection, "Envelopes", "Region", "StartDateToSearch", "2024-01-01", "Status", "sent",
        "EndDateToSearch", "2024-01-02 23:00:00Z"));
    assertEquals(List.of("US"), read(connection, "Envelopes", "Region", "EnvelopeId", signed));
    assertEquals(List.of("b"), read(connection, "Envelopes", "Tier", "EnvelopeId", signed));
    // Two pages of envelopes, each envelope once with its custom fields.
    assertEquals(List.of("EU1", "EU2", "EU3", "US"), read(connection, "Envelopes", "Region"));
  }

  @Test
  void templatesListAndOneWithCustomFields() throws Exception {
    assertEquals(List.of("NDA", "Offer"), read(connection(), "Templates", "Name"));
    assertEquals(List.of("Ann"), read(connection(), "Templates", "OwnerUserName", "TemplateId", nda));
    ServiceConnection connection = connection("IncludeCustomFields", "true");
    assertEquals(List.of("Sign the NDA"), read(connection, "Templates", "EmailSubject", "TemplateId", nda));
    assertEquals(List.of("EU"), read(connection, "Templates", "Region", "TemplateId", nda));
    assertEquals(List.of("a"), read(connection, "Templates", "Tier", "TemplateId", nda));
    // A template with text custom fields only comes back too.
    assertEquals(List.of("APAC"), read(connection, "Templates", "Region", "TemplateId", offer));
    // A FolderId filter returns only the templates in that folder, with their custom fields when
    // asked for.
    assertEquals(List.of("Offer"), read(connection(), "Templates", "Name", "FolderId", "f1"));
    assertEquals(List.of("APAC"), read(connection, "Templates", "Region", "FolderId", "f1"));
  }

  @Test
  void foldersDownToTheDepth() throws Exception {
    // Depth 0 keeps the top level, 1 adds one level and -1 sets no limit. Subfolders follow their
    // parent, before the next top-level folder.
    assertEquals(List.of("f1", "f4"), read(connection("DirectoryRetrievalDepth", "0"), "Folders", "FolderId"));
    assertEquals(List.of("f1", "f2", "f4"), read(connection("DirectoryRetrievalDepth", "1"), "Folders", "FolderId"));
    assertEquals(List.of("f1", "f2", "f3", "f4"), read(connection("DirectoryRetrievalDepth", "-1"), "Folders", "FolderId"));
    assertEquals(List.of("Inbox", "Sent"), read(connection("DirectoryRetrievalDepth", "0"), "Folders", "Name"));
  }

  @Test
  void recipientsAndFormData() throws Exception {
    String[] filters = { "Type", "envelopes", "Id", signed };
    // Both kinds of recipient come back, and the in-person signer's row takes the host's name and
    // email rather than the signer's.
    assertEquals(List.of("signers", "inPersonSigners"), read(connection(), "Recipients", "RecipientType", filters));
    assertEquals(List.of("Bo", "Hal"), read(connection(), "Recipients", "Name", filters));
    assertEquals(List.of("bo@x", "hal@x"), read(connection(), "Recipients", "Email", filters));
    // Mirrored columns carry their filter's value.
    assertEquals(List.of("envelopes", "envelopes"), read(connection(), "Recipients", "Type", filters));
    // AccountId given as a filter is mirrored into the row, as Type is.
    assertEquals(List.of("acc"), read(connection(), "EnvelopeFormData", "AccountId", "EnvelopeId", signed, "AccountId", "acc"));
    // A template's recipients.
    assertEquals(List.of("Di"), read(connection(), "Recipients", "Name", "Type", "templates", "Id", nda));

    assertEquals(List.of("acc"), read(connection(), "EnvelopeFormData", "AccountId", "EnvelopeId", signed));
    // FormData is a JSON array of each text tab's label and value.
    assertEquals(List.of("[{\"name\":\"Age\",\"value\":\"40\"}]"), read(connection(), "EnvelopeFormData", "FormData", "EnvelopeId", signed));
  }

  @Test
  void answersOfErrorsSayWhatFailed() {
    // A rejected token gives code 401 and a message that carries the error text the server sent.
    ServiceException unauthorized = assertThrows(ServiceException.class,
        () -> read(connection("OAuthAccessToken", "stale"), "Folders", "FolderId"));
    assertEquals("401", unauthorized.getCode());
    assertTrue(unauthorized.getMessage().contains("AUTHORIZATION_INVALID_TOKEN"));
    ServiceException missing = assertThrows(ServiceException.class, () -> read(connection(), "Envelopes", "Status", "EnvelopeId", "nope"));
    assertEquals("404", missing.getCode());
    assertTrue(missing.getMessage().contains("ENVELOPE_DOES_NOT_EXIST"));
    // Looking up an envelope of an unknown account on the server returns null rather than
    // throwing.
    assertNull(server.getEnvelope("gone", "nope"));
    ServiceException account = assertThrows(ServiceException.class, () -> read(connection("AccountId", "gone"), "Folders", "FolderId"));
    assertTrue(account.getMessage().contains("ACCOUNT_NOT_FOUND"));
  }

  /**
   * Searches linearly by exact name and returns null when the table has no such column, which
   * several assertions rely on.
   */
  static ColumnInfo column(ColumnSource table, String name) {
    for (ColumnInfo column : table.getColumns()) {
      if (column.getName().equals(name)) {
        return column;
      }
    }
    return null;
  }

  @Test
  void catalogListsTheColumnsOfEnvelopesAndTemplates() throws Exception {
    EnvelopeTemplateCatalog envelopes = new EnvelopeTemplateCatalog();
    // open takes the connection and the table name, and build runs before the columns are read.
    envelopes.open(connection(), "Envelopes");
    envelopes.build();
    ColumnInfo id = column(envelopes, "EnvelopeId");
    assertTrue(id.isPrimaryKey());
    assertEquals("true", id.getOption("other:filterable"));
    assertEquals("envelopeid", id.getOption("other:internalname"));
    ColumnInfo start = column(envelopes, "StartDateToSearch");
    assertEquals(java.sql.Types.TIMESTAMP, start.getType());
    assertEquals("true", start.getOption("other:required"));
    assertEquals("true", start.getOption("IsPseudoColumn"));
    assertEquals("from_date", start.getOption("other:internalname"));
    assertEquals("sender_userName", column(envelopes, "SenderUserName").getOption("other:internalname"));
    assertEquals("Email of the sender.", column(envelopes, "SenderEmail").getOption("Description"));
    // Without IncludeCustomFields no custom field columns appear, and AppName is a column of
    // Templates only.
    assertNull(column(envelopes, "EmailSubject").getOption("other:elementmappath"));
    assertNull(column(envelopes, "AppName"));
    assertNull(column(envelopes, "Region"));

    EnvelopeTemplateCatalog templates = new EnvelopeTemplateCatalog();
    templates.open(connection("IncludeCustomFields", "true"), "Templates");
    templates.build();
    assertEquals("/json/envelopeTemplateDefinition/templateId", column(templates, "TemplateId").getOption("other:elementmappath"));
    assertEquals("true", column(templates, "FolderName").getOption("other:filterable"));
    assertEquals(java.sql.Types.INTEGER, column(templates, "PageCount").getType());
    assertNotNull(column(templates, "AppName"));
    // Custom field columns are VARCHAR, with a fixed description and no element path.
    for (String field : new String[] { "Region", "Tier" }) {
      assertEquals(java.sql.Types.VARCHAR, column(templates, field).getType());
      assertEquals("Custom field.", column(templates, field).getOption("Description"));
      assertNull(column(templates, field).getOption("other:elementmappath"));
    }
  }

  @Test
  void searchQueryFillsThePathOfTheGivenKeys() throws Exception {
    EnvelopeTemplateCatalog catalog = new EnvelopeTemplateCatalog();
    catalog.open(connection(), "Envelopes");
    catalog.build();
    EnvelopeSearchQuery query = new EnvelopeSearchQuery("Envelopes", new QueryContext(), OperationType.SELECT, catalog);
    query.setAccountId("acc");
    // With no date filter the query carries a default from_date, and the path holds the account
    // id.
    assertTrue(query.toQueryString().startsWith("/v2.1/accounts/acc/envelopes?from_date=2000-01-01T12%3A00%3A00"));
    assertFalse(query.singleItem);
    // A filter on EmailSubject is refused and left to the rows read. One on EnvelopeId is taken
    // and switches to the single-envelope path, with the id form-encoded (space as +) and no
    // filter parameters.
    assertFalse(query.addFilter(CompareOp.EQUAL, new Expression("Envelopes", "EmailSubject", column(catalog, "EmailSubject")), new Expression("x"), false));
    assertTrue(query.addFilter(CompareOp.EQUAL, new Expression("Envelopes", "EnvelopeId", column(catalog, "EnvelopeId")), new Expression("e 1"), false));
    assertTrue(query.envelopeIdGiven);
    String single = query.toQueryString();
    assertTrue(single.startsWith("/v2.1/accounts/acc/envelopes/e+1?"), single);
    assertFalse(single.contains("EmailSubject") || single.contains("envelopeid="), single);
    assertTrue(query.singleItem);

    EnvelopeSearchQuery insert = new EnvelopeSearchQuery("Envelopes", new QueryContext(), OperationType.INSERT, catalog);
    ServiceException error = assertThrows(ServiceException.class, insert::toQueryString);
    // An INSERT fails when its query string is built, with a message naming the operation.
    assertEquals("INSERT is not supported by this table", error.getMessage());

    // A required timestamp without a default or a filter stays empty and out of the query.
    ColumnInfo since = new ColumnInfo("Since");
    since.setOption("xs:type", "datetime");
    since.setOption("other:required", "true");
    since.setOption("other:urlparameter", "from_date");
    // The column source can be a lambda returning the columns: here, one required datetime column
    // with a URL parameter but no default.
    EnvelopeSearchQuery required = new EnvelopeSearchQuery("Envelopes", new QueryContext(), OperationType.SELECT, () -> new ColumnInfo[] { since });
    required.setAccountId("acc");
    // With no value there are no query parameters at all, not even an empty from_date.
    assertEquals("/v2.1/accounts/acc/envelopes", required.toQueryString());

    EnvelopeSearchQuery noAccount = new EnvelopeSearchQuery("Folders", new QueryContext(), OperationType.SELECT, TableInfo.load("folders.rsd"));
    // Without an account id, building the query string throws.
    assertThrows(ServiceException.class, noAccount::toQueryString);
  }
}
