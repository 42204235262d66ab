package DorbeNix;

/** A key entry a StatementSource lists (none here). */
class KeyEntry {
}
