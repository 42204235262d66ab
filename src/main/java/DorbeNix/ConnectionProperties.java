package DorbeNix;

import java.util.TreeMap;

/**
 * Connection properties by name; names are compared without case.
 */
public class ConnectionProperties {
  private final TreeMap<String, String> values = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  /** The value of the property, or null when it is not set. */
  public String getProperty(String name) {
    return values.get(name);
  }

  public void setProperty(String name, String value) {
    values.put(name, value);
  }
}
