package DorbeNix;

/** Writes a parsed SELECT back as text, its identifiers between the dialect's quotes. */
class SqlWriter {
  private final char open;
  private final char close;

  SqlWriter() {
    // Brackets are the default quotes; SqlDialects uses backticks for MySQL.
    this('[', ']');
  }

  SqlWriter(char open, char close) {
    this.open = open;
    this.close = close;
  }

  public String write(SqlSelect select) {
    return select.write(open, close);
  }
}
