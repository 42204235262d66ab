package DorbeNix;

/**
 * Settings of the library's cryptography, shared by every cipher.
 */
public class CryptoSettings {
  /** When set, ciphers take keys shorter than their usual minimum. */
  public static boolean allowShortKeys = false;
  /**
   * Static, like allowShortKeys: a setting made through any instance holds for every one.
   */
  private static boolean fipsCompliant = false;

  /**
   * Sets ("Name=Value") or queries ("Name") a setting: UseFIPSCompliantAPI or AllowShortKeys.
   * A set answers "", a query the current value, an unknown name null.
   */
  public String config(String setting) {
    // Names match without case: "allowshortkeys=true" sets AllowShortKeys.
    ConnectionOption option = new ConnectionOption(setting);
    if (option.is("UseFIPSCompliantAPI")) {
      if (option.isQuery()) {
        // Answers "true" or "false".
        return "" + fipsCompliant;
      }
      // booleanValue passes false as the fallback, so an unreadable value turns the setting off.
      fipsCompliant = option.booleanValue();
      return "";
    }
    if (option.is("AllowShortKeys")) {
      if (option.isQuery()) {
        return "" + allowShortKeys;
      }
      allowShortKeys = option.booleanValue();
      return "";
    }
    return null;
  }
}
