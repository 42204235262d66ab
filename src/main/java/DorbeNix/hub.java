package DorbeNix;

/** The statement a khb prepares: its query in its query context. */
class hub implements nhb {
  private final lhb context;
  private final pjb query;

  hub(lhb context, pjb query) {
    this.context = context;
    this.query = query;
  }

  public pjb d() {
    return query;
  }
}
