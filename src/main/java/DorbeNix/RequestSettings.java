package DorbeNix;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The settings of a request or a connection: name/value pairs, names without case, and lists of
 * values that are added one by one (such as the element paths of a table).
 */
public class RequestSettings {
  private final DataRow values;
  private final Hashtable<String, ArrayList<String>> lists = new Hashtable<String, ArrayList<String>>();

  public RequestSettings() {
    this(new DataRow());
  }

  /** Settings kept in the given row, which others may read and change too. */
  public RequestSettings(DataRow values) {
    this.values = values;
  }

  /** The value of the name, or null. */
  public String get(String name) {
    return values.get(name);
  }

  /** Sets the value of the name. */
  public void set(String name, String value) {
    values.set(name, value);
  }

  /** Adds a value to the list of the name. */
  public void add(String name, String value) {
    // Names are lowercased, so "ElementPath" and "elementpath" share one list; duplicates stay, in
    // the order added.
    lists.computeIfAbsent(name.toLowerCase(), k -> new ArrayList<String>()).add(value);
  }

  /** The values added to the list of the name. */
  public String[] list(String name) {
    ArrayList<String> list = lists.get(name.toLowerCase());
    // A new array on each call; for an unknown name it is empty, never null.
    return list == null ? new String[0] : list.toArray(new String[0]);
  }

  /** Empties the list of the name. */
  public void clearList(String name) {
    // A later add then starts a new list.
    lists.remove(name.toLowerCase());
  }
}
