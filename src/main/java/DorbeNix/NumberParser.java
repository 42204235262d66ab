package DorbeNix;

/** Reads the numbers that the String[] functions take. */
public final class NumberParser {
  private NumberParser() {
  }

  /** Puts the number the text holds into result[0]; false, and result untouched, for other text. */
  public static boolean tryParse(String text, double[] result) {
    try {
      // "1e3" gives 1000.0; result[0] is written only after the parse succeeds.
      result[0] = Double.parseDouble(text.trim());
      return true;
    } catch (RuntimeException e) {
      // This catches NullPointerException too, so null text gives false.
      return false;
    }
  }

  /** Throws the function's error for a text that is not a number. */
  public static void reportInvalid(String function, String text) throws ServiceException {
    throw Errors.create(function, "The value {0} is not a valid number.", new Object[] { text });
  }
}
