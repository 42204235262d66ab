package DorbeNix;

/** A procedure entry a StatementSource lists (none here). */
class ProcedureEntry {
}
