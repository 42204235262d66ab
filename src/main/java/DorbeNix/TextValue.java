package DorbeNix;

/**
 * A text setting: holds one string, empty once cleared.
 */
public class TextValue {
  private String value = "";

  public String get() {
    return value;
  }

  public void set(String value) {
    this.value = value;
  }

  public void clear() {
    value = "";
  }
}
