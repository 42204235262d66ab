/*
 * Callback that accepts length bytes of data starting at offset.
 */
package DorbeNix;

public interface ByteConsumer {
   void write(byte[] data, int offset, int length);
}
