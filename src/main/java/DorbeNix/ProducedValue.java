package DorbeNix;

/** A value that a ValueFactory produces. */
interface ProducedValue {
}
