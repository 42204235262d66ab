package DorbeNix;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Map;

/**
 * A JSON text read for path lookups. A path names members and indexes with '/' ("items/[2]/qty"
 * or "items[2]/qty"); one that starts with '/' starts at the document node "json"
 * ("/json/items/[2]/qty"). Indexes count from 1, or from 0 in a relative document; on an object
 * they pick its members in order.
 */
public class JsonDocument {
  private JsonElement root;
  private boolean ignoreErrors;
  private boolean relative;

  /**
   * The text to read now (null to load it later). Each caller's document is its own, so the lock
   * its callers hand in guards nothing shared and is not kept.
   */
  public JsonDocument(String json, Object lock) throws ServiceException {
    // Without text, the root stays null until load, and any select finds nothing.
    if (json != null) {
      load(json);
    }
  }

  /** With errors ignored, select gives null for a path that is not found instead of an error. */
  public void setIgnoreErrors(boolean ignoreErrors) {
    this.ignoreErrors = ignoreErrors;
  }

  public void setRelative(boolean relative) {
    this.relative = relative;
  }

  public void load(String json) throws ServiceException {
    try {
      root = JsonParser.parseString(json);
    } catch (JsonParseException e) {
      throw Errors.create("Json", "The text is not valid JSON: {0}", new Object[] { Errors.describe(e), e });
    }
  }

  /** The node at the path; null or an error (see setIgnoreErrors) when there is none. */
  public JsonNode select(String path) throws ServiceException {
    JsonElement node = root;
    // Splitting before each "[" makes "items[2]" and "items/[2]" the same steps. The doubled slash
    // gives an empty step, which step() passes over.
    String[] steps = path.replace("[", "/[").split("/");
    // "/json/a" splits into "", "json", "a"; the walk starts after the first two.
    int first = path.startsWith("/") ? 2 : 0;
    // After a leading "/", any first name other than json finds nothing.
    if (first == 2 && (steps.length < 2 || !steps[1].equals("json"))) {
      node = null;
    }
    for (int i = first; i < steps.length && node != null; i++) {
      node = step(node, steps[i]);
    }
    // With ignoreErrors set, the caller gets null instead.
    if (node == null && !ignoreErrors) {
      throw Errors.create("Json", "The path {0} is not found.", new Object[] { path });
    }
    return node == null ? null : new JsonNode(node);
  }

  private JsonElement step(JsonElement node, String step) {
    if (step.isEmpty()) {
      return node;
    }
    if (!step.startsWith("[")) {
      return node.isJsonObject() ? node.getAsJsonObject().get(step) : null;
    }
    // A non-numeric index becomes -1 and finds nothing. Without relative mode "[1]" picks item 0.
    int index = TextUtil.toInt(step.substring(1, step.length() - 1), -1) - (relative ? 0 : 1);
    if (node.isJsonArray()) {
      return index >= 0 && index < node.getAsJsonArray().size() ? node.getAsJsonArray().get(index) : null;
    }
    if (node.isJsonObject()) {
      // On an object the index counts the members in their parsed order.
      ArrayList<Map.Entry<String, JsonElement>> members = new ArrayList<>(node.getAsJsonObject().entrySet());
      return index >= 0 && index < members.size() ? members.get(index).getValue() : null;
    }
    return null;
  }
}
