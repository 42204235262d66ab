package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** Reads the shape of a query without running it. */
class xjc {
  /** The query's select list. */
  public bib b(pjb query) {
    return new bib(query.a().g().items);
  }

  /** The columns the query's WHERE conditions name. */
  public bib c(pjb query) {
    List<String> names = new ArrayList<String>();
    for (String[] c : query.a().g().conditions) {
      names.add(c[0]);
    }
    return new bib(names);
  }
}
