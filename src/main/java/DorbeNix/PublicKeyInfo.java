package DorbeNix;

/**
 * SubjectPublicKeyInfo: a SEQUENCE of the algorithm identifier (its object identifier, no
 * parameters) and the public key as a bit string.
 */
class PublicKeyInfo extends AsnDecoder {
   /** Content bytes of the algorithm's object identifier (see AlgorithmIds). */
   byte[] algorithm;
   byte[] publicKey;

   PublicKeyInfo() {
      // 48 is the DER SEQUENCE tag; encode closes with it.
      expectedTag = 48;
   }

   @Override
   public void encode(DerWriter writer) {
      DerWriter tmp = new DerWriter();
      // 6 is the DER OBJECT IDENTIFIER tag.
      tmp.write(algorithm, 6);
      tmp.wrap(48);
      new AsnInteger(publicKey).encode(tmp);
      tmp.wrap(expectedTag);
      writer.append(tmp.toEncoded());
   }
}
