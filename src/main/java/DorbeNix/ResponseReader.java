package DorbeNix;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the rows of an answer: the JSON elements at a repeat path, as flat rows, and the rows of
 * an XML aggregate.
 */
public final class ResponseReader {
  private ResponseReader() {
  }

  /**
   * Makes a row of each JSON element at the repeat paths (comma-separated, such as
   * "/json/signers,/json/agents"; "/json" is the answer itself and "*" any member; the items of an
   * array at a path are rows each). Nested names are joined with '_' and list items numbered
   * ("sender_userName", "folders_0_folderId"); an object or a list also keeps its JSON text under its
   * name. Each row also gets the scalars of the answer's top (such as nextUri) it lacks, the name
   * of its repeat element as "repeatelementname", and the value at each element path under its
   * element name.
   */
  public static ArrayList<DataRow> readRows(ResponseData data, String repeatPaths, String[] elementPaths,
      String[] elementNames) throws ServiceException {
    JsonObject document = new JsonObject();
    try {
      // Nesting the answer under "json" lets paths start at "/json" and lets an array or scalar
      // answer be walked like an object.
      document.add("json", JsonParser.parseString(data.getText()));
    } catch (RuntimeException e) {
      // Any parse failure becomes error 500 with the parser's message.
      throw Errors.create("500", "The answer is no JSON: {0}", new Object[] { e });
    }
    DataRow shared = new DataRow();
    // Only a top-level object shares its scalars; an array answer shares none.
    if (document.get("json").isJsonObject()) {
      for (Map.Entry<String, JsonElement> member : document.getAsJsonObject("json").entrySet()) {
        if (member.getValue().isJsonPrimitive()) {
          shared.set(member.getKey(), member.getValue().getAsString());
        }
      }
    }
    // Element paths also start at "json", as in "/json/nextUri"; non-scalar values are skipped,
    // and elementNames needs an entry for each path.
    for (int i = 0; i < elementPaths.length; i++) {
      JsonElement value = find(document, elementPaths[i]);
      if (value != null && value.isJsonPrimitive()) {
        shared.set(elementNames[i], value.getAsString());
      }
    }
    ArrayList<DataRow> rows = new ArrayList<DataRow>();
    // An empty repeatPaths takes the whole answer.
    for (String path : TextUtil.split(TextUtil.firstNonEmpty(repeatPaths, "/json"), ",")) {
      collect(document, segments(path), 0, "json", shared, rows);
    }
    return rows;
  }

  private static String[] segments(String path) {
    // Outer slashes go and runs of slashes merge: "/json//a/" gives json, a.
    return path.replaceAll("^/+|/+$", "").split("/+");
  }

  private static JsonElement find(JsonElement node, String path) {
    for (String segment : segments(path)) {
      if (node == null || !node.isJsonObject()) {
        return null;
      }
      node = node.getAsJsonObject().get(segment);
    }
    return node;
  }

  private static void collect(JsonElement node, String[] segments, int at, String name, DataRow shared,
      ArrayList<DataRow> rows) {
    if (node == null || node.isJsonNull() || node.isJsonPrimitive()) {
      return;
    }
    // Arrays use up no segment: each item is tried at the same depth, so "/json/items" on a list
    // of items gives one row per item.
    if (node.isJsonArray()) {
      for (JsonElement item : node.getAsJsonArray()) {
        collect(item, segments, at, name, shared, rows);
      }
    } else if (at == segments.length) {
      DataRow row = new DataRow();
      // Shared values go in first, so the element's own fields replace top scalars of the same
      // name.
      row.putAll(shared);
      flatten(node, "", row);
      // Set last, so it wins over a field of that name; array items take their array's name.
      row.set("repeatelementname", name);
      rows.add(row);
    } else {
      for (Map.Entry<String, JsonElement> member : node.getAsJsonObject().entrySet()) {
        if (segments[at].equals("*") || segments[at].equals(member.getKey())) {
          collect(member.getValue(), segments, at + 1, member.getKey(), shared, rows);
        }
      }
    }
  }

  private static void flatten(JsonElement node, String prefix, DataRow row) {
    if (node.isJsonObject()) {
      for (Map.Entry<String, JsonElement> member : node.getAsJsonObject().entrySet()) {
        put(member.getValue(), prefix + member.getKey(), row);
      }
    } else if (node.isJsonArray()) {
      for (int i = 0; i < node.getAsJsonArray().size(); i++) {
        put(node.getAsJsonArray().get(i), prefix + i, row);
      }
    }
  }

  private static void put(JsonElement value, String name, DataRow row) {
    if (value.isJsonPrimitive()) {
      row.set(name, value.getAsString());
    } else if (!value.isJsonNull()) {
      // The JSON text comes first, then the parts under name_, for example "folders", "folders_0",
      // "folders_0_folderId".
      row.set(name, value.toString());
      flatten(value, name + "_", row);
    }
  }

  /**
   * The rows of an XML aggregate such as "<Row><Name>a</Name><Value>1</Value></Row><Row>...</Row>":
   * each element whose children are all leaves is a row of them. The answer's text is read when the
   * text is empty. rowName, when not empty, takes only rows of that name; prefix is taken off the
   * column names; keepEmpty keeps columns without a value; trim trims the values.
   */
  public static RowIterator iterate(ResponseData data, String text, String rowName, String prefix, boolean keepEmpty,
      boolean trim) throws ServiceException {
    Element top;
    try {
      String xml = TextUtil.isEmpty(text) ? data.getText() : text;
      // The wrapper gives several top-level rows one root, which the parser needs.
      top = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(new StringReader("<aggregate>" + xml + "</aggregate>"))).getDocumentElement();
    } catch (Exception e) {
      throw Errors.create("500", "The aggregate is no XML: {0}", new Object[] { e });
    }
    ArrayList<DataRow> rows = new ArrayList<DataRow>();
    collect(top, rowName, prefix, keepEmpty, trim, rows);
    return new RowIterator(rows);
  }

  private static void collect(Element element, String rowName, String prefix, boolean keepEmpty, boolean trim,
      ArrayList<DataRow> rows) {
    DataRow row = new DataRow();
    boolean leaves = true;
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) {
        Element column = (Element) child;
        leaves &= column.getElementsByTagName("*").getLength() == 0;
        String value = trim ? column.getTextContent().trim() : column.getTextContent();
        if (keepEmpty || value.length() > 0) {
          row.set(column.getTagName().startsWith(prefix) ? column.getTagName().substring(prefix.length()) : column.getTagName(), value);
        }
        // Recursing finds rows at any depth.
        collect(column, rowName, prefix, keepEmpty, trim, rows);
      }
    }
    // An element without child elements is never a row; when the text holds only leaves, the
    // aggregate wrapper itself is the one row.
    if (leaves && element.getElementsByTagName("*").getLength() > 0 && (TextUtil.isEmpty(rowName) || element.getTagName().equals(rowName))) {
      rows.add(row);
    }
  }
}
