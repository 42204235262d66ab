/*
 * Mutable holder pairing a name with a list of NamedItem; getItems returns the stored list itself,
 * not a copy.
 */
package DorbeNix;

import java.util.List;

class NamedItemList {
   private String name;
   private List<NamedItem> items;

   public List<NamedItem> getItems() {
      return this.items;
   }

   public void setItems(List<NamedItem> items) {
      this.items = items;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }
}
