package DorbeNix;

/**
 * The error of a transfer: a code with its message.
 */
public class ConnectorException extends RuntimeException {
  private final int code;

  public ConnectorException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
