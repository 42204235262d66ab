/*
 * Serves DocuSign-shaped JSON from in-memory maps held per account, where envelopes sit under keys
 * beginning "envelope:", templates under "template:" and the folders and custom_fields answers
 * under their plain names. Unlike the real service, this data is seeded through Java methods
 * rather than kept by DocuSign, and it is gone once the server stops.
 */
package DorbeNix;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the DocuSign eSignature REST API v2.1, whose servers can't be reached from here: a
 * small working replacement on the JDK's HTTP server, on loopback at a free port. It holds the
 * accounts' envelopes (with their documents, recipients, tabs and custom fields), templates,
 * folders and custom fields in memory and computes its answers from them: the GET endpoints of the
 * tables (envelopes filtered by from_date, to_date and status and paged with nextUri, one envelope,
 * its recipients, custom fields and form data, templates (filtered by folder_ids) and their
 * recipients, folders, the account's custom fields), POST of an envelope and of its custom fields,
 * 401 without the bearer token and 404 for what it does not hold.
 */
public class DocuSignStandIn implements AutoCloseable {
  private final HttpServer server;
  private final String token;
  private final int pageSize;
  private final Map<String, Map<String, JsonObject>> accounts = new HashMap<String, Map<String, JsonObject>>();

  /** Starts the stand-in; it accepts the token and lists at most pageSize envelopes a page. */
  public DocuSignStandIn(String token, int pageSize) throws IOException {
    this.token = token;
    this.pageSize = pageSize;
    // Listens over plain HTTP on the loopback address at a port the system picks, whereas the
    // DocuSign service is reached over HTTPS.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** The base URL, such as "http://127.0.0.1:40123". */
  public String getBaseUrl() {
    return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
  }

  /** Adds an envelope as POST .../envelopes would (dates given in the JSON are kept); its id. */
  public synchronized String addEnvelope(String accountId, String json) {
    return createEnvelope(accountId, JsonParser.parseString(json).getAsJsonObject());
  }

  /** Adds a template (its own fields with emailSubject, customFields and the like); its id. */
  public synchronized String addTemplate(String accountId, String json) {
    JsonObject template = JsonParser.parseString(json).getAsJsonObject();
    String id = UUID.randomUUID().toString();
    template.addProperty("templateId", id);
    account(accountId).put("template:" + id, template);
    return id;
  }

  /** Sets an account's "folders" or "custom_fields" answer. */
  public synchronized void put(String accountId, String name, String json) {
    account(accountId).put(name, JsonParser.parseString(json).getAsJsonObject());
  }

  /** The envelope as it is held, with its documents, recipients and custom fields, or null. */
  public synchronized String getEnvelope(String accountId, String envelopeId) {
    JsonObject envelope = accounts.getOrDefault(accountId, Map.of()).get("envelope:" + envelopeId);
    return envelope == null ? null : envelope.toString();
  }

  @Override
  public void close() {
    server.stop(0);
  }

  private Map<String, JsonObject> account(String accountId) {
    return accounts.computeIfAbsent(accountId, k -> new LinkedHashMap<String, JsonObject>());
  }

  private String createEnvelope(String accountId, JsonObject envelope) {
    String id = UUID.randomUUID().toString();
    String now = OffsetDateTime.now().toString();
    envelope.addProperty("envelopeId", id);
    envelope.addProperty("envelopeUri", "/envelopes/" + id);
    if (!envelope.has("status")) {
      envelope.addProperty("status", "created");
    }
    for (String date : new String[] { "createdDateTime", "statusChangedDateTime" }) {
      if (!envelope.has(date)) {
        envelope.addProperty(date, now);
      }
    }
    if (envelope.get("status").getAsString().equals("sent") && !envelope.has("sentDateTime")) {
      envelope.addProperty("sentDateTime", envelope.get("statusChangedDateTime").getAsString());
    }
    account(accountId).put("envelope:" + id, envelope);
    return id;
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    int status = 200;
    JsonElement answer;
    try {
      // Only the exact string "Bearer " plus the constructor's token is accepted, whereas the real
      // service checks OAuth access tokens that it issued itself.
      if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
        throw new Failure(401, "AUTHORIZATION_INVALID_TOKEN", "The access token provided is expired, revoked or malformed.");
      }
      Map<String, String> query = new HashMap<String, String>();
      String raw = exchange.getRequestURI().getRawQuery();
      for (String pair : raw == null ? new String[0] : raw.split("&")) {
        String[] parts = pair.split("=", 2);
        query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
      }
      String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
      // Paths here start at v2.1/accounts, without the restapi segment that DocuSign's base path
      // carries.
      if (path.length < 4 || !path[0].equals("v2.1") || !path[1].equals("accounts") || !accounts.containsKey(path[2])) {
        throw new Failure(404, "ACCOUNT_NOT_FOUND", "The account is not known.");
      }
      Map<String, JsonObject> account = accounts.get(path[2]);
      String route = exchange.getRequestMethod() + " " + path[3] + (path.length > 4 ? "/id" : "") + (path.length > 5 ? "/" + path[5] : "");
      JsonObject item = path.length > 4 ? account.get((path[3].equals("templates") ? "template:" : "envelope:") + path[4]) : null;
      if (path.length > 4 && item == null) {
        throw new Failure(404, "ENVELOPE_DOES_NOT_EXIST", "The " + path[3] + " item " + path[4] + " does not exist.");
      }
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      switch (route) {
        case "GET envelopes":
          answer = listEnvelopes(account, query, exchange.getRequestURI().getPath());
          break;
        case "GET envelopes/id":
          answer = summary(item);
          break;
        case "GET envelopes/id/recipients":
        case "GET templates/id/recipients":
          answer = item.has("recipients") ? item.get("recipients") : new JsonObject();
          break;
        case "GET envelopes/id/custom_fields":
          answer = item.has("customFields") ? item.get("customFields") : new JsonObject();
          break;
        case "GET envelopes/id/form_data":
          answer = formData(item);
          break;
        case "POST envelopes":
          // The posted JSON is stored as given, without the checks the real service makes on
          // documents and recipients. No email reaches recipients, even when the status is sent.
          String id = createEnvelope(path[2], JsonParser.parseString(body).getAsJsonObject());
          JsonObject created = new JsonObject();
          for (String name : new String[] { "envelopeId", "status", "statusChangedDateTime" }) {
            created.add(name.equals("statusChangedDateTime") ? "statusDateTime" : name, account.get("envelope:" + id).get(name));
          }
          created.addProperty("uri", "/envelopes/" + id);
          status = 201;
          answer = created;
          break;
        case "POST envelopes/id/custom_fields":
          JsonObject fields = item.has("customFields") ? item.getAsJsonObject("customFields") : new JsonObject();
          for (Map.Entry<String, JsonElement> list : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            String name = Character.toLowerCase(list.getKey().charAt(0)) + list.getKey().substring(1);
            if (!fields.has(name)) {
              fields.add(name, new JsonArray());
            }
            fields.getAsJsonArray(name).addAll(list.getValue().getAsJsonArray());
          }
          item.add("customFields", fields);
          status = 201;
          answer = fields;
          break;
        case "GET templates":
          JsonArray templates = new JsonArray();
          for (String key : account.keySet()) {
            JsonElement folder = account.get(key).get("folderId");
            if (key.startsWith("template:") && (!query.containsKey("folder_ids")
                || folder != null && ("," + query.get("folder_ids") + ",").contains("," + folder.getAsString() + ","))) {
              JsonObject template = account.get(key).deepCopy();
              template.remove("customFields");
              templates.add(template);
            }
          }
          JsonObject list = new JsonObject();
          list.addProperty("resultSetSize", String.valueOf(templates.size()));
          list.add("envelopeTemplates", templates);
          answer = list;
          break;
        case "GET templates/id":
          JsonObject template = new JsonObject();
          JsonObject definition = new JsonObject();
          for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            boolean top = field.getKey().matches("email.*|allowReassign|authoritativeCopy|enableWetSign|enforceSignerVisibility|customFields");
            (top ? template : definition).add(field.getKey(), field.getValue());
          }
          template.add("envelopeTemplateDefinition", definition);
          answer = template;
          break;
        case "GET folders":
        case "GET custom_fields":
          answer = account.containsKey(path[3]) ? account.get(path[3]) : new JsonObject();
          break;
        default:
          throw new Failure(404, "RESOURCE_NOT_FOUND", "No " + route + " here.");
      }
    } catch (Failure failure) {
      status = failure.status;
      JsonObject error = new JsonObject();
      error.addProperty("errorCode", failure.code);
      error.addProperty("message", failure.getMessage());
      answer = error;
    } catch (RuntimeException e) {
      status = 400;
      JsonObject error = new JsonObject();
      error.addProperty("errorCode", "INVALID_REQUEST_BODY");
      error.addProperty("message", String.valueOf(e.getMessage()));
      answer = error;
    }
    byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The envelopes whose status changed between from_date and to_date with one of the statuses, a page. */
  private JsonObject listEnvelopes(Map<String, JsonObject> account, Map<String, String> query, String path) throws Failure {
    if (!query.containsKey("from_date")) {
      throw new Failure(400, "INVALID_REQUEST_PARAMETER", "from_date is required.");
    }
    // Only ISO date-times with an offset parse here, whereas DocuSign also takes plain dates for
    // from_date. A date without an offset raises a parse exception, which the handler turns into a
    // 400 answer.
    OffsetDateTime from = OffsetDateTime.parse(query.get("from_date"));
    OffsetDateTime to = query.containsKey("to_date") ? OffsetDateTime.parse(query.get("to_date")) : OffsetDateTime.MAX;
    String statuses = "," + query.getOrDefault("status", "") + ",";
    JsonArray found = new JsonArray();
    for (Map.Entry<String, JsonObject> entry : account.entrySet()) {
      JsonObject envelope = entry.getValue();
      if (entry.getKey().startsWith("envelope:")) {
        OffsetDateTime changed = OffsetDateTime.parse(envelope.get("statusChangedDateTime").getAsString());
        if (!changed.isBefore(from) && !changed.isAfter(to)
            && (statuses.equals(",,") || statuses.contains("," + envelope.get("status").getAsString() + ","))) {
          found.add(summary(envelope));
        }
      }
    }
    // The count query parameter that DocuSign honours is not read here, so every page holds at
    // most the pageSize fixed in the constructor.
    int start = Integer.parseInt(query.getOrDefault("start_position", "0"));
    int end = Math.min(found.size(), start + pageSize);
    JsonObject page = new JsonObject();
    JsonArray envelopes = new JsonArray();
    for (int i = start; i < end; i++) {
      envelopes.add(found.get(i));
    }
    page.addProperty("resultSetSize", String.valueOf(envelopes.size()));
    page.addProperty("startPosition", String.valueOf(start));
    page.addProperty("endPosition", String.valueOf(end - 1));
    page.addProperty("totalSetSize", String.valueOf(found.size()));
    if (end < found.size()) {
      StringBuilder next = new StringBuilder(path + "?start_position=" + end);
      for (Map.Entry<String, String> parameter : query.entrySet()) {
        if (!parameter.getKey().equals("start_position")) {
          next.append('&').append(parameter.getKey()).append('=').append(java.net.URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
        }
      }
      page.addProperty("nextUri", next.toString());
    }
    page.add("envelopes", envelopes);
    return page;
  }

  /** The envelope as GET .../envelopes/{id} gives it: without documents, recipients and custom fields. */
  private static JsonObject summary(JsonObject envelope) {
    JsonObject summary = envelope.deepCopy();
    for (String part : new String[] { "documents", "recipients", "customFields" }) {
      summary.remove(part);
      summary.addProperty(part + "Uri", envelope.get("envelopeUri").getAsString() + "/" + part);
    }
    return summary;
  }

  /** The values of the recipients' tabs, in all and per recipient. */
  private static JsonObject formData(JsonObject envelope) {
    JsonObject answer = new JsonObject();
    for (String name : new String[] { "envelopeId", "status", "emailSubject", "sentDateTime" }) {
      answer.add(name, envelope.get(name));
    }
    JsonArray all = new JsonArray();
    JsonArray perRecipient = new JsonArray();
    JsonObject recipients = envelope.has("recipients") ? envelope.getAsJsonObject("recipients") : new JsonObject();
    for (Map.Entry<String, JsonElement> kind : recipients.entrySet()) {
      for (JsonElement recipient : kind.getValue().isJsonArray() ? kind.getValue().getAsJsonArray() : new JsonArray()) {
        JsonArray values = new JsonArray();
        JsonObject tabs = recipient.getAsJsonObject().has("tabs") ? recipient.getAsJsonObject().getAsJsonObject("tabs") : new JsonObject();
        for (Map.Entry<String, JsonElement> tabKind : tabs.entrySet()) {
          for (JsonElement tab : tabKind.getValue().getAsJsonArray()) {
            if (tab.getAsJsonObject().has("value")) {
              JsonObject value = new JsonObject();
              value.add("name", tab.getAsJsonObject().get("tabLabel"));
              value.add("value", tab.getAsJsonObject().get("value"));
              values.add(value);
              all.add(value);
            }
          }
        }
        JsonObject entry = new JsonObject();
        for (String name : new String[] { "recipientId", "name", "email" }) {
          entry.add(name, recipient.getAsJsonObject().get(name));
        }
        entry.add("formData", values);
        perRecipient.add(entry);
      }
    }
    answer.add("formData", all);
    answer.add("recipientFormData", perRecipient);
    return answer;
  }

  /** An error answer of the service. */
  private static final class Failure extends Exception {
    final int status;
    final String code;

    Failure(int status, String code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }
}
