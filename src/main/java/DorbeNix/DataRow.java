package DorbeNix;

import java.util.LinkedHashMap;

/**
 * One row of name/value pairs, such as a row read from a service answer, a metadata row or the
 * inputs and outputs of an operation. Names are matched without case; the order of first setting
 * is kept.
 */
public class DataRow {
  /**
   * Keyed by the lowercased name; the array holds the name as set at [0] and the value at [1].
   */
  private final LinkedHashMap<String, String[]> fields = new LinkedHashMap<String, String[]>();

  /** The value of the name, or null when it is not set. */
  public String get(String name) {
    String[] field = fields.get(key(name));
    return field == null ? null : field[1];
  }

  public void set(String name, String value) {
    // Setting a known name keeps its place in the order but takes the new spelling: set("A"), then
    // set("a") lists "a" in the first place.
    fields.put(key(name), new String[] { name, value });
  }

  /** Removes the name; "*" removes every name. */
  public void remove(String name) {
    if ("*".equals(name)) {
      fields.clear();
    } else {
      fields.remove(key(name));
    }
  }

  /** Sets every name of the other row to its value there. */
  public void putAll(DataRow other) {
    // Same-named entries here are replaced, taking the other row's spelling.
    fields.putAll(other.fields);
  }

  /** The names in the order they were first set. */
  public String[] getNames() {
    String[] names = new String[fields.size()];
    int i = 0;
    for (String[] field : fields.values()) {
      names[i++] = field[0];
    }
    return names;
  }

  private static String key(String name) {
    return name == null ? "" : name.toLowerCase();
  }
}
