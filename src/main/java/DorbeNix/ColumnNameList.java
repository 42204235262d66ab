package DorbeNix;

import java.util.List;

/** The names that QueryShapeReader reads from a query: its select list or its condition columns. */
class ColumnNameList {
  private final List<String> names;

  ColumnNameList(List<String> names) {
    // The list is kept as given, not copied, so later changes to it show here.
    this.names = names;
  }

  public List<String> getNames() {
    return names;
  }
}
