package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** A list of items (or rows) of any kind; subclasses read them back as their own kind. */
class ItemList {
  /**
   * The field is final, so the list is never replaced, only added to.
   */
  protected final List<Object> items = new ArrayList<Object>();

  public void add(Object item) {
    items.add(item);
  }

  public int size() {
    return items.size();
  }
}
