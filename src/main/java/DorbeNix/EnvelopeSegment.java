package DorbeNix;

/**
 * This class represents the Envelope Segment.
 */

class EnvelopeSegment extends AsnDecoder {

    /**
     * Constructor.
     */
    public EnvelopeSegment() {
        super();

        // Tag 48 is the ASN.1 universal SEQUENCE tag with the constructed bit set, so the segment
        // decodes as a sequence.
        expectedTag = 48;
    }

    AsnDecoder prefix = new AsnDecoder();

    AsnDecoder suffix = new AsnDecoder();

    /**
     * Encode this envelope segment into the specified buffer.
     */
    @Override
    public void encode(DerWriter buffer) throws AsnException {

        // Encode values into non-encoded, temporary buffer.
        DerWriter encoding = new DerWriter();

        // Prefix must be written before suffix because decodeContent reads them back in that same
        // order.
        prefix.encode(encoding);
        suffix.encode(encoding);

        // Tag the temporary buffer and copy it into the specified buffer.
        encoding.wrap(expectedTag);
        buffer.write(encoding.toByteArray());
    }

    @Override
    protected int decodeContent(byte[] buffer, int pos) {

        // Prefix...
        pos = prefix.decodeFrom(buffer, pos);
        // An incomplete prefix means the buffer ran out; returning the position lets the caller
        // resume once more bytes arrive.
        if (!prefix.done) {
            return pos;
        }

        // Suffix.
        pos = suffix.decodeFrom(buffer, pos);
        if (!suffix.done) {
            return pos;
        }

        // Both parts are complete, so any end-of-content octets of an indefinite-length encoding
        // are consumed here.
        return skipEndOfContent(buffer, pos);
    }
}
