package DorbeNix;

/** The context a LiteralSelectExecutor runs its statement in. */
interface ExecutionContext {
}
