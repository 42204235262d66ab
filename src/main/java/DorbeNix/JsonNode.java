package DorbeNix;

import com.google.gson.JsonElement;

/** A node found in a JsonDocument. */
public class JsonNode {
  private final JsonElement element;

  JsonNode(JsonElement element) {
    this.element = element;
  }

  /** The items of an array or the members of an object; 0 for a single value. */
  public int childCount() {
    if (element.isJsonArray()) {
      return element.getAsJsonArray().size();
    }
    // A single value or JSON null has no children.
    return element.isJsonObject() ? element.getAsJsonObject().size() : 0;
  }

  /** The text of a single value, null for JSON null, the JSON text of an array or object. */
  public String text() {
    if (element.isJsonNull()) {
      return null;
    }
    // A string gives its text without quotes; numbers and booleans give their JSON text.
    return element.isJsonPrimitive() ? element.getAsString() : element.toString();
  }
}
