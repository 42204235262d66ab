package DorbeNix;

/**
 * Receives the content bytes of a decoded element as they arrive.
 */
interface ContentSink {
   /**
    * The content is buffer[offset] through buffer[offset + length - 1].
    */
   void write(byte[] buffer, int offset, int length);
}
