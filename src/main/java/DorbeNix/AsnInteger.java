/*
 * Decoder with default tag 3 whose encode writes its content through the writer's bit-string
 * method.
 */
package DorbeNix;

class AsnInteger extends AsnDecoder {
   public AsnInteger() {
      expectedTag = 3;
   }

   public AsnInteger(byte[] value) {
      expectedTag = 3;
      content = value;
   }

   @Override
   public void encode(DerWriter writer) throws AsnException
   {
      writer.writeBitString(content, expectedTag);
   }
}
