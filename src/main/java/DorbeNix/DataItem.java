package DorbeNix;

/** One item of a ValueList: a named value. */
class DataItem {
  private final String name;
  private final Object value;

  DataItem(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }
}
