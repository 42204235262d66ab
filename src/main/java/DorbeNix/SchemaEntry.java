package DorbeNix;

/** A schema entry a StatementSource lists (none here). */
class SchemaEntry {
}
