package DorbeNix;

/** A query made from SQL text; the text is parsed when the query is made. */
class pjb {
  private final imb parsed;

  pjb(String sql) throws ServiceException {
    this.parsed = new imb(sql);
  }

  /** The parsed statement. */
  public imb a() {
    return parsed;
  }
}
