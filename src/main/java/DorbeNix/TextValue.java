package DorbeNix;

/**
 * A text setting: holds one string, empty once cleared.
 */
public class TextValue {
  /**
   * Starts empty, not null, so get returns null only after set is given null.
   */
  private String value = "";

  public String get() {
    return value;
  }

  public void set(String value) {
    this.value = value;
  }

  /** A holder of its own with the same text. */
  public TextValue copy() {
    TextValue copy = new TextValue();
    copy.value = value;
    return copy;
  }

  public void clear() {
    value = "";
  }
}
