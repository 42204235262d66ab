/*
 * Runs EnvelopeCreator and JsonBuilder against a local HTTP server that is started once for the
 * class and accepts the access token "token". The server keeps data per account. Account "acc"
 * gets custom field definitions, and an envelope created by the operation can be fetched back as
 * JSON to check what was sent. Helpers build a connection for an account, fill an operation
 * context from name/value pairs, and load the envelope named by the first result row. Some tests
 * also read the envelope back through a shared read helper.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvelopeCreatorTest {
  static DocuSignStandIn server;

  @BeforeAll
  static void start() throws Exception {
    server = new DocuSignStandIn("token", 10);
    // Account "acc" gets a text field Region and a list field Tier with items a and b. The custom
    // field test relies on them.
    server.put("acc", "custom_fields", "{'textCustomFields':[{'name':'Region'}],'listCustomFields':[{'name':'Tier','listItems':['a','b']}]}");
  }

  @AfterAll
  static void stop() {
    server.close();
  }

  /**
   * IncludeCustomFields is passed as the text "true" or "false". When it is "true", reads expose
   * each custom field as a column named after the field.
   */
  static ServiceConnection connection(String account, String customFields) {
    ServiceConnection connection = new ServiceConnection();
    connection.set("BaseURL", server.getBaseUrl());
    connection.set("OAuthAccessToken", "token");
    connection.set("AccountId", account);
    connection.set("IncludeCustomFields", customFields);
    return connection;
  }

  /**
   * Inputs alternate name and value. An odd count ends in an ArrayIndexOutOfBoundsException at
   * inputs[i + 1].
   */
  static OperationContext context(String account, String... inputs) throws Exception {
    OperationContext context = new OperationContext(connection(account, "false"), "CreateAndSendEnvelope");
    for (int i = 0; i < inputs.length; i += 2) {
      context.getInput().set(inputs[i], inputs[i + 1]);
    }
    return context;
  }

  /**
   * Assumes a result row exists and fetches the envelope from account "acc" only.
   */
  static JsonObject created(OperationContext context) {
    DataRow result = context.getResults().get(0);
    return JsonParser.parseString(server.getEnvelope("acc", result.get("EnvelopeId"))).getAsJsonObject();
  }

  @Test
  void filesAndRecipientsBecomeAnEnvelope(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("a.pdf"), "%PDF-1");
    Files.writeString(dir.resolve("b.txt"), "terms");
    // Multi-valued inputs are lists separated by ';' that line up by position: the second email
    // goes with "Bea", id 2 and routing order 2.
    OperationContext context = context("acc", "Status", "sent", "EmailSubject", "Please sign",
        "FileLocation", dir.resolve("a.pdf") + ";" + dir.resolve("b.txt"),
        "SignersEmail", "a@x;b@x", "SignersName", "Al;Bea", "SignersRecipientId", "1;2", "SignersRoutingOrder", "1;2",
        "CcEmail", "c@x", "CcName", "Cid", "CcRecipientId", "3");
    new EnvelopeCreator().execute(context);

    DataRow result = context.getResults().get(0);
    JsonObject envelope = created(context);
    assertEquals(envelope.get("envelopeId").getAsString(), result.get("EnvelopeId"));
    assertEquals("sent", result.get("Status"));
    JsonArray documents = envelope.getAsJsonArray("documents");
    // Two files give two documents in input order. Their ids count from 1, so the second is "2".
    // Each is named after its file and carries its bytes as Base64.
    assertEquals(2, documents.size());
    assertEquals("terms", new String(Base64.getDecoder().decode(documents.get(1).getAsJsonObject().get("documentBase64").getAsString()), StandardCharsets.UTF_8));
    assertEquals("a.pdf", documents.get(0).getAsJsonObject().get("name").getAsString());
    assertEquals("2", documents.get(1).getAsJsonObject().get("documentId").getAsString());
    JsonArray signers = envelope.getAsJsonObject("recipients").getAsJsonArray("signers");
    // Each signer gets exactly one sign-here tab anchored on "signature_1".
    for (int i = 0; i < 2; i++) {
      JsonArray tabs = signers.get(i).getAsJsonObject().getAsJsonObject("tabs").getAsJsonArray("signHereTabs");
      assertEquals(1, tabs.size());
      assertEquals("signature_1", tabs.get(0).getAsJsonObject().get("anchorString").getAsString());
    }
    assertEquals("Bea", signers.get(1).getAsJsonObject().get("name").getAsString());

    ServiceConnection connection = connection("acc", "false");
    assertEquals(List.of("sent"), DocuSignReadTest.read(connection, "Envelopes", "Status", "EnvelopeId", result.get("EnvelopeId")));
    // Reading the recipients back gives both signers and then the carbon-copy recipient, in input
    // order.
    assertEquals(List.of("a@x", "b@x", "c@x"), DocuSignReadTest.read(connection, "Recipients", "Email", "Type", "envelopes", "Id", result.get("EnvelopeId")));
  }

  @Test
  void contentStreamNeedsAFileName() throws Exception {
    OperationContext context = context("acc", "EmailSubject", "Draft");
    // Content can come as a stream object under "stream:Content" instead of file paths. It needs a
    // FileName to name the document.
    context.setObject("stream:Content", new ByteArrayInputStream("body".getBytes(StandardCharsets.UTF_8)));
    ServiceException error = assertThrows(ServiceException.class, () -> new EnvelopeCreator().execute(context));
    assertEquals("FileName is required when content is not null.", error.getMessage());

    // The same context is reused after the failure, now with a name.
    context.getInput().set("FileName", "body.txt");
    new EnvelopeCreator().execute(context);
    // Without a Status input the envelope is left at "created".
    assertEquals("created", context.getResults().get(0).get("Status"));
    JsonObject document = created(context).getAsJsonArray("documents").get(0).getAsJsonObject();
    assertEquals("body.txt", document.get("name").getAsString());
    // The single stream document gets id "1".
    assertEquals("1", document.get("documentId").getAsString());
    assertEquals("Ym9keQ==", document.get("documentBase64").getAsString());
  }

  @Test
  void customFieldAggregateIsSentToTheNewEnvelope() throws Exception {
    // Custom fields come as XML rows. The type is accepted in either case ("TextCustomFields",
    // "listCustomFields"). The comma-separated list items become a JSON array.
    OperationContext context = context("acc", "Status", "sent", "EmailSubject", "Fields", "CustomFieldAggregate",
        "<Row><CustomFieldName>Region</CustomFieldName><CustomFieldValue>EU</CustomFieldValue><CustomFieldType>TextCustomFields</CustomFieldType></Row>"
        + "<Row><CustomFieldName>Tier</CustomFieldName><CustomFieldValue>b</CustomFieldValue><CustomFieldType>listCustomFields</CustomFieldType>"
        + "<CustomFieldListItems>a,b</CustomFieldListItems></Row>");
    new EnvelopeCreator().execute(context);
    JsonArray items = created(context).getAsJsonObject("customFields").getAsJsonArray("listCustomFields").get(0).getAsJsonObject().getAsJsonArray("listItems");
    assertEquals("[\"a\",\"b\"]", items.toString());

    String id = context.getResults().get(0).get("EnvelopeId");
    // With custom fields on, each field reads back as its own column.
    ServiceConnection connection = connection("acc", "true");
    assertEquals(List.of("EU"), DocuSignReadTest.read(connection, "Envelopes", "Region", "EnvelopeId", id));
    assertEquals(List.of("b"), DocuSignReadTest.read(connection, "Envelopes", "Tier", "EnvelopeId", id));
  }

  @Test
  void errorAnswerComesBackAsAnError() throws Exception {
    // A required input left out fails before any request.
    ServiceException required = assertThrows(ServiceException.class, () -> new EnvelopeCreator().execute(context("unknown", "Status", "sent")));
    assertEquals("The 'EmailSubject' is required.", required.getMessage());
    // Account "unknown" has no data on the server, so the request fails.
    OperationContext context = context("unknown", "EmailSubject", "Lost");
    ServiceException error = assertThrows(ServiceException.class, () -> new EnvelopeCreator().execute(context));
    // The error code carries the HTTP status as text, and the message includes the server's error
    // code.
    assertEquals("404", error.getCode());
    assertTrue(error.getMessage().contains("ACCOUNT_NOT_FOUND"));
    // A failed request adds no result row.
    assertTrue(context.getResults().isEmpty());
  }

  @Test
  void jsonBuilderPaths() throws Exception {
    JsonBuilder json = new JsonBuilder();
    // "[{0}]" places a value in an element of the list. The second "a" cannot go into element 0,
    // which already has one, so it opens element 1. There DEFAULT keeps "2" as a string. The third
    // put fills "b" into element 0.
    json.put("/json/list/[{0}]/a", "1", ValueTypes.NUMBER);
    json.put("/json/list/[{0}]/a", "2", ValueTypes.DEFAULT);
    json.put("/json/list/[{0}]/b", "true", ValueTypes.BOOLEAN);
    // An explicit index may be set before lower ones: "own" ends at index 1. At index 0, "own" is
    // replaced by an object once the child "x" is set, and the later bare "dropped" is ignored.
    json.put("/json/items[1]/", "own", ValueTypes.DEFAULT);
    json.put("/json/items[0]/", "own", ValueTypes.DEFAULT);
    json.put("/json/items[0]/x", "y", ValueTypes.DEFAULT);
    json.put("/json/items[0]/", "dropped", ValueTypes.DEFAULT);
    assertEquals("{\"list\":[{\"a\":1,\"b\":true},{\"a\":\"2\"}],\"items\":[{\"x\":\"y\"},\"own\"]}", json.toString());
    // NUMBER with non-numeric text throws.
    assertThrows(ServiceException.class, () -> json.put("/json/n", "x", ValueTypes.NUMBER));
  }
}
