package DorbeNix;

/**
 * The error of a query, a function, a service call or a conversion: a code (such as "500" or the
 * failing function's name) with its message.
 */
public class ServiceException extends Exception {
  private final String code;

  public ServiceException(String code, String message) {
    this(code, message, null);
  }

  public ServiceException(String code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public ServiceException(Throwable cause) {
    // A wrapped cause gets an empty code, and its description becomes the message.
    this("", Errors.describe(cause), cause);
  }

  public String getCode() {
    return code;
  }
}
