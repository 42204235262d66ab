package DorbeNix;

/**
 * One option call in the form "Name=Value" (a set) or "Name" (a query).
 */
public class ConnectionOption {
  private final String name;
  private final String value;

  public ConnectionOption(String option) {
    // Split at the first '=', so "A=b=c" has the value "b=c".
    int eq = option.indexOf('=');
    this.name = (eq < 0 ? option : option.substring(0, eq)).trim();
    // "Name=" gives an empty value, which is a set, not a query; only a missing '=' leaves value
    // null.
    this.value = eq < 0 ? null : option.substring(eq + 1).trim();
  }

  public String getName() {
    return name;
  }

  /** True when the option has this name, compared without case. */
  public boolean is(String optionName) {
    return name.equalsIgnoreCase(optionName);
  }

  /** True when the option only asks for the current value. */
  public boolean isQuery() {
    return value == null;
  }

  public String stringValue() {
    return value;
  }

  public boolean booleanValue() {
    return TextUtil.toBoolean(value, false);
  }

  public int intValue() {
    return TextUtil.toInt(value, 0);
  }
}
