package DorbeNix;

/** The statement writers of the SQL dialects. */
final class SqlDialects {
  private SqlDialects() {
  }

  /** The writer of the named dialect: MySQL quotes identifiers with backticks, others with brackets. */
  static SqlWriter writerFor(String dialect) {
    // The name is compared without case; any other name gives brackets.
    return TextUtil.equalsIgnoreCase("MySQL", dialect) ? new SqlWriter('`', '`') : new SqlWriter();
  }
}
