/*
 * Decodes one ASN.1 element from a byte array, possibly over several calls, and encodes its
 * content again. decodeFrom drives the steps: readHeader parses the tag and length into the shared
 * fields, checkTag compares tags when checkType is set, decodeContent copies the content bytes,
 * and skipEndOfContent sets done, after which the onDecoded hook runs. The header flags persist
 * between calls. A call that runs short of bytes returns the offset it reached, and a later call
 * can continue from there. Encoding goes the other way, through a DerWriter using expectedTag.
 */
package DorbeNix;

class AsnDecoder {
   int expectedTag = 5;
   byte[] content = new byte[0];
   boolean checkType = true;
   boolean valid = true;

   int headerLength = 0;
   int observedTag = 0;
   int contentLength = 0;

   boolean indefinite = false;
   boolean headerParsed = false;
   boolean done = false;

   /**
    * Set when header reading begins; hasMoreData measures the element's end from it.
    */
   private int startOffset = 0;
   private int endOffset = 0;

   public void setExpectedTag(int tag) {
      expectedTag = tag;
   }

   public void setCheckType(boolean check) {
      checkType = check;
   }

   public void setValid(boolean value) {
      valid = value;
   }

   public boolean isValid() {
      return valid;
   }

   public void encode(DerWriter writer) throws AsnException
   {
      writer.write(content, expectedTag);
   }

   /**
    * Needs the whole element in buf from offset 0; a partial buffer leaves done false and raises
    * error 447.
    */
   public void decode(final byte[] buf) throws AsnException {
      decodeFrom(buf, 0);
      if (!done)
         throw new AsnException(447, "No more data.");
   }

   public int decodeFrom(final byte[] buf, int start) throws AsnException {
      int offset = start;
      if (done)
         return offset;
      if (!headerParsed) {
         startOffset = offset;
         offset = readHeader(buf, offset);

         if (!headerParsed)
            return offset;
         // A definite zero length, as in 05 00, has nothing to copy, so decoding ends at the
         // header, content keeps its previous value and onDecoded is not called.
         if (!indefinite && contentLength == 0) {
            done = true;
            return offset;
         }
         if (checkType) checkTag();
      }
      offset = decodeContent(buf, offset);
      if (done)
         onDecoded();
      return offset;
   }

   protected int decodeContent(byte[] buf, int start) {
      int offset = start;
      if (indefinite)
         throw new AsnException(702, "Not implemented.");
      if (!headerParsed || offset + contentLength > buf.length)
         return offset;
      content = ByteArrayUtil.subArray(buf, offset, contentLength);
      offset += contentLength;
      done = true;
      return skipEndOfContent(buf, offset);
   }

   protected void onDecoded() {
   }

   /**
    * Returns start unchanged when fewer than two bytes, or not all the length bytes, are
    * available, so the caller can retry with more data.
    */
   public int readHeader(final byte[] buf, int start) {
      int offset = start;
      if (buf.length - offset < 2)
         return offset;
      observedTag = readUnsignedByte(buf, offset++);
      int headerBytes = 1;
      // Only single-byte tags are handled; all five low bits set marks a multi-byte tag.
      if ((observedTag & 31) == 31)
         throw new AsnException(305, "Unsupported version.");

      int b = readUnsignedByte(buf, offset++);
      headerBytes++;

      // Shortcut for null content
      done = ((observedTag & ~0x20) == 0 && (b & ~0x20) == 0);
      if (done)
         return offset;
      // Check if indefinte
      if ((b & 0x80) > 0) {
         // Long form: the low seven bits count the length bytes that follow; e.g. 82 01 00 gives
         // size 2, contentLength 256 and headerLength 4.
         byte size = (byte) (0xff & (b & ~0x80)); // size width
         indefinite = (size == 0);
         if (indefinite) {
            headerParsed = true;
            return offset;
         }

         if (size > 4)
            throw new AsnException(446, "Error decoding.");

         contentLength = 0;
         if (offset + size > buf.length)
            return offset - 2;
         for (int i = 0; i < size; i++) {
            contentLength = (contentLength << 8) | readUnsignedByte(buf, offset++);
            headerBytes++;
         }
      }
      else {
         // Short form: e.g. 05 means five content bytes and a two-byte header.
         contentLength = b;
      }

      headerParsed = true;
      headerLength = headerBytes;
      return offset;
   }

   protected int readUnsignedByte(byte[] buf, int off) {
      return buf[off] & 0xff;
   }

   public byte[] getEncoded() {
      return encodeToObject().bytes;
   }

   public EncodedData encodeToObject() throws AsnException {
      DerWriter writer = new DerWriter();
      encode(writer);
      return writer.toEncoded();
   }

   protected void checkTag() throws AsnException
   {
      // Bit 0x20 is masked on both sides, so the constructed and primitive forms of a tag match;
      // expected 49 accepts 0x31 or 0x11.
      if ((observedTag & ~0x20) != (expectedTag & ~0x20)) {
         throw new AsnException(222, "ASN type mismatch. Expected: " + expectedTag + " Found: " + observedTag);
      }
   }

   /**
    * Lets a decoder run with checkType off keep the tag it found, so encode writes the element
    * back under that same tag.
    */
   public void adoptObservedTag() {
      expectedTag = observedTag;
   }

   public int skipEndOfContent(byte[] buf, int start) {
      int offset = start;
      if (indefinite) {
         // With fewer than two bytes left it returns without setting done, so a later call can
         // resume here.
         if (offset + 1 >= buf.length)
            return offset;
         int first = readUnsignedByte(buf, offset);
         int second = readUnsignedByte(buf, offset + 1);
         if (first != 0 || second != 0)
            throw new AsnException(446, "Error decoding.");
         offset += 2;
      }
      done = true;
      endOffset = offset;
      return offset;
   }

   /**
    * Definite form example: startOffset 0, header 2 and content 5 report more data for offsets 0
    * to 6.
    */
   public boolean hasMoreData(byte[] buf, int start) {
      int offset = start;
      if (indefinite) {
         // in the indefinite form this reports whether the two end-of-contents octets follow
         return offset + 1 < buf.length && (buf[offset] & 0xff) == 0 && (buf[offset + 1] & 0xff) == 0;
      }
      else
         return offset < startOffset + headerLength + contentLength;
   }
}
