package DorbeNix;

/** A privilege entry a StatementSource lists (none here). */
class PrivilegeEntry {
}
