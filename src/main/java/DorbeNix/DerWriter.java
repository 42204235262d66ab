package DorbeNix;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER output: tagged elements, encoded bytes, and the wrapping of everything written so
 * far as the content of one element.
 */
class DerWriter {
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();
   private boolean indefinite = false;

   /** With true, wrap writes the indefinite length form: 0x80, the content, then 00 00. */
   public void setIndefinite(boolean indefinite) {
      // Affects later wrap calls only; write(content, tag) always uses a definite length.
      this.indefinite = indefinite;
   }

   /** Writes the content as one element with the given tag. */
   public void write(byte[] content, int tag) {
      // write(int) keeps only the low 8 bits, so the tag must fit one octet.
      out.write(tag);
      writeLength(content.length);
      out.writeBytes(content);
   }

   /** Writes the content as a bit string: its unused-bits octet (0) comes first. */
   public void writeBitString(byte[] content, int tag) {
      out.write(tag);
      // One more for the unused-bits octet written first.
      writeLength(content.length + 1);
      out.write(0);
      out.writeBytes(content);
   }

   /** Writes bytes that are already encoded. */
   public void write(byte[] encoded) {
      out.writeBytes(encoded);
   }

   public void append(EncodedData data) {
      write(data.bytes);
   }

   /** Makes everything written so far the content of one element with the given tag. */
   public void wrap(int tag) {
      // Takes everything written so far, so wrap only after all children of the element are
      // written.
      byte[] content = out.toByteArray();
      out.reset();
      if (!indefinite) {
         write(content, tag);
         return;
      }
      out.write(tag);
      // 0x80 as the length octet means indefinite; the two zero octets below end the contents.
      out.write(0x80);
      out.writeBytes(content);
      out.write(0);
      out.write(0);
   }

   public byte[] toByteArray() {
      return out.toByteArray();
   }

   public EncodedData toEncoded() {
      return new EncodedData(toByteArray());
   }

   /** Short form below 128, else 0x80 plus the count of length bytes, then the bytes. */
   private void writeLength(int length) {
      if (length < 0x80) {
         out.write(length);
         return;
      }
      int count = 0;
      // Counts the bytes the length needs: 300 (0x012C) needs 2.
      for (int rest = length; rest > 0; rest >>>= 8)
         count++;
      // 300 is written 82 01 2C, 200 as 81 C8; 127 is 7F alone.
      out.write(0x80 | count);
      // Most significant byte first; write(int) keeps only the low byte of each shift.
      for (int i = count - 1; i >= 0; i--)
         out.write(length >>> (8 * i));
   }
}
