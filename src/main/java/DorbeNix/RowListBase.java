package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** The rows of a result, in the order they were added. */
class RowListBase {
  protected final List<Object> rows = new ArrayList<Object>();

  public void add(Object row) {
    rows.add(row);
  }

  public int size() {
    return rows.size();
  }
}
