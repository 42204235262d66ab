package DorbeNix;

import java.util.List;

/** The names that xjc reads from a query: its select list or its condition columns. */
class bib {
  private final List<String> names;

  bib(List<String> names) {
    this.names = names;
  }

  public List<String> getNames() {
    return names;
  }
}
