package DorbeNix;

/** A catalog entry a StatementSource lists (none here). */
class CatalogEntry {
}
