package DorbeNix;

/** An index entry a StatementSource lists (none here). */
class IndexEntry {
}
