package DorbeNix;

/**
 * Connection properties by name; names are compared without case.
 */
public class ConnectionProperties {
  private final DataRow values = new DataRow();

  /** The value of the property, or null when it is not set. */
  public String getProperty(String name) {
    return values.get(name);
  }

  public void setProperty(String name, String value) {
    // Setting a name again replaces its value, whatever the case of the name.
    values.set(name, value);
  }
}
