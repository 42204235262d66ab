package DorbeNix;

/** The answer of the service to one request: its HTTP status and its text. */
public class ResponseData {
  private final int status;
  private final String text;

  /**
   * Status and text are kept as given; neither is checked.
   */
  public ResponseData(int status, String text) {
    this.status = status;
    this.text = text;
  }

  public int getStatus() {
    return status;
  }

  public String getText() {
    return text;
  }
}
