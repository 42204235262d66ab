package DorbeNix;

/**
 * Uses tag 3 and writes its content through the bit-string writer.
 */
class AsnInteger extends AsnDecoder {
   public AsnInteger() {
      expectedTag = 3;
   }

   public AsnInteger(byte[] octStr) {
      expectedTag = 3;
      content = octStr;
   }

   @Override
   public void encode(DerWriter bb) throws AsnException
   {
      bb.writeBitString(content, expectedTag);
   }
}
