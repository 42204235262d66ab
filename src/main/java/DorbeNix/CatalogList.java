package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** The catalogs a driver serves. */
class CatalogList {
  final List<Catalog> catalogs = new ArrayList<Catalog>();

  /** The driver's catalog: the DocuSign schema of the built-in definitions. */
  static CatalogList builtIn() throws ServiceException {
    CatalogList list = new CatalogList();
    // Building the list reads every built-in definition, so it can fail with ServiceException.
    list.catalogs.add(new Catalog("DocuSign", CatalogSchema.builtIn()));
    return list;
  }

  /** The catalog of the name, compared without case, or null. */
  public Catalog find(String name) {
    for (Catalog c : catalogs) {
      // The first catalog that matches wins.
      if (TextUtil.equalsIgnoreCase(c.name, name)) {
        return c;
      }
    }
    return null;
  }
}
