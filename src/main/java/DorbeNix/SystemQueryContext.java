package DorbeNix;

/** The query context a StatementSource prepares its statements and runs table-less queries in. */
class SystemQueryContext implements ExecutionContext {
}
