package DorbeNix;

/**
 * The bytes a DerWriter produced.
 */
class EncodedData {
   final byte[] bytes;

   EncodedData(byte[] bytes) {
      this.bytes = bytes;
   }
}
