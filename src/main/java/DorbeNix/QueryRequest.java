package DorbeNix;

/** A query as it was asked: its text and, when given, its options. */
class QueryRequest {
  private final String queryText;
  private final RequestOptions options;

  /**
   * Nothing is checked; options may be null and is kept that way.
   */
  QueryRequest(String queryText, RequestOptions options) {
    this.queryText = queryText;
    this.options = options;
  }

  public String getQueryText() {
    return queryText;
  }

  /** The options, or null when the request has none. */
  public RequestOptions getOptions() {
    return options;
  }
}
