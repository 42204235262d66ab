package DorbeNix;

/** The options text that comes with a request, such as "MaxRows=10". */
class RequestOptions {
  private final String value;

  /**
   * Kept as given and unparsed; null stays null.
   */
  RequestOptions(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
