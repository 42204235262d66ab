package DorbeNix;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Builds a JSON document from values put at paths such as "/json/recipients/signers[1]/email" or
 * "/json/documents/[0]/name" under the root "/json". "[{0}]" is the first item of the list that
 * lacks the path's last name yet, or a new one. A path ending in "/" sets the element itself; an
 * element's own value gives way to members put into it.
 */
public class JsonBuilder {
  private final JsonObject root = new JsonObject();

  public void put(String path, String value, int type) throws ServiceException {
    ArrayList<String> steps = new ArrayList<String>();
    // The optional /json root is dropped. The -1 limit keeps a trailing empty segment, which marks
    // a path ending in "/".
    for (String segment : path.replaceFirst("^/?json/?", "").split("/", -1)) {
      int at = segment.indexOf('[');
      // "[0]" adds only its index step; "signers[1]" adds "signers" and then "[1]".
      if (at != 0) {
        steps.add(at < 0 ? segment : segment.substring(0, at));
      }
      if (at >= 0) {
        steps.add(segment.substring(at));
      }
    }
    JsonElement node = root;
    for (int i = 0; i < steps.size(); i++) {
      String step = steps.get(i);
      // A step that is followed by the empty segment also ends the path, so the value is set at
      // that element.
      boolean last = i == steps.size() - 1 || steps.get(i + 1).isEmpty();
      // Otherwise the next step decides the container to create: an array before an index, an
      // object before a name.
      JsonElement next = last ? value(value, type) : steps.get(i + 1).startsWith("[") ? new JsonArray() : new JsonObject();
      if (step.startsWith("[")) {
        JsonArray array = node.getAsJsonArray();
        // The free item is judged by the path's last step, such as "email" in "[{0}]/email".
        int index = step.equals("[{0}]") ? freeItem(array, steps.get(steps.size() - 1)) : TextUtil.parseInt(step.substring(1, step.length() - 1));
        // Pads with JSON nulls, so index 3 on an empty list gives 4 items.
        while (array.size() <= index) {
          array.add(JsonNull.INSTANCE);
        }
        // An existing object at the index is kept and descended into; anything else is replaced.
        if (!array.get(index).isJsonObject()) {
          array.set(index, next);
        }
        node = array.get(index);
      } else {
        JsonElement current = node.getAsJsonObject().get(step);
        // An existing object is never overwritten. A primitive is replaced, and an array is
        // replaced only at the last step.
        if (current == null || !current.isJsonObject() && (last || current.isJsonPrimitive())) {
          node.getAsJsonObject().add(step, next);
        }
        node = node.getAsJsonObject().get(step);
      }
      if (last) {
        break;
      }
    }
  }

  /** The first item of the list without the name, else the index of a new item. */
  private static int freeItem(JsonArray array, String name) {
    for (int i = 0; i < array.size(); i++) {
      if (!array.get(i).isJsonObject() || !array.get(i).getAsJsonObject().has(name)) {
        return i;
      }
    }
    return array.size();
  }

  private static JsonElement value(String text, int type) throws ServiceException {
    try {
      if (type == ValueTypes.NUMBER) {
        return new JsonPrimitive(new java.math.BigDecimal(text.trim()));
      }
      return type == ValueTypes.BOOLEAN ? new JsonPrimitive(TextUtil.toBoolean(text, false)) : new JsonPrimitive(text);
    } catch (NumberFormatException e) {
      throw Errors.create("500", "The value {0} is no number.", new Object[] { text, e });
    }
  }

  /** The document without its root name, such as {"status":"sent"}. */
  @Override
  public String toString() {
    return root.toString();
  }
}
