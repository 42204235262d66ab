/*
 * Declares one method that builds a ProducedValue from a ValueContext and may throw.
 */
package DorbeNix;

interface ValueFactory {

    ProducedValue create(ValueContext context) throws Exception;
}
