package DorbeNix;

import java.text.MessageFormat;

/**
 * Builds error texts and the errors that carry them. Messages use {0}-style placeholders.
 */
public final class Errors {
  private Errors() {
  }

  /** The text as shown to the user; texts are kept in English. */
  public static String localize(String text) {
    return text;
  }

  /** Fills {0}, {1}... with the arguments; a text without arguments is returned as it is. */
  public static String format(String text, Object[] args) {
    if (text == null || args == null || args.length == 0) {
      // With no arguments the text comes back untouched, quotes and braces as written.
      return text;
    }
    Object[] shown = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      // Numbers and dates are shown as their plain text, never grouped or localized.
      shown[i] = args[i] == null ? null : String.valueOf(args[i]);
    }
    // Quotes are doubled so an apostrophe, as in "can't", shows as written instead of starting a
    // MessageFormat quote; a placeholder past the last argument stays as "{2}".
    return new MessageFormat(text.replace("'", "''")).format(shown);
  }

  /** An error of the given code; a Throwable among the arguments becomes its cause. */
  public static ServiceException create(String code, String text, Object[] args) {
    Throwable cause = null;
    for (int i = 0; args != null && i < args.length; i++) {
      if (args[i] instanceof Throwable) {
        // The last Throwable wins; it still fills its own placeholder, if the text has one.
        cause = (Throwable) args[i];
      }
    }
    return new ServiceException(code, format(text, args), cause);
  }

  public static ServiceException create(String code, String text) {
    return create(code, text, null);
  }

  /** The message of an error, or its class name when it has none. */
  public static String describe(Throwable ex) {
    if (ex == null) {
      return "";
    }
    String message = ex.getMessage();
    // An empty message also gives the class name.
    return message == null || message.isEmpty() ? ex.getClass().getName() : message;
  }
}
