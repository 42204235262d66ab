package DorbeNix;

/** What a ValueFactory is given to produce a value from. */
interface ValueContext {
}
