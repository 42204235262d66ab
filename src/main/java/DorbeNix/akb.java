package DorbeNix;

/** The statement writers of the SQL dialects. */
final class akb {
  private akb() {
  }

  /** The writer of the named dialect: MySQL quotes identifiers with backticks, others with brackets. */
  static vjc a(String dialect) {
    return TextUtil.equalsIgnoreCase("MySQL", dialect) ? new vjc('`', '`') : new vjc();
  }
}
