package DorbeNix;

/** A foreign-key entry a StatementSource lists (none here). */
class ForeignKeyEntry {
}
