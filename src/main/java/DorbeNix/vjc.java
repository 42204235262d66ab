package DorbeNix;

/** Writes a parsed SELECT back as text, its identifiers between the dialect's quotes. */
class vjc {
  private final char open;
  private final char close;

  vjc() {
    this('[', ']');
  }

  vjc(char open, char close) {
    this.open = open;
    this.close = close;
  }

  public String b(SqlSelect select) {
    return select.write(open, close);
  }
}
