package DorbeNix;

/** What a StatementSource tells of a prepared statement (nothing here). */
class StatementInfo {
}
