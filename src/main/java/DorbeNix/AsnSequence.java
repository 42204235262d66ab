/*
 * Encodes every collected item into a temporary writer, wraps them under the tag (49 by default)
 * and appends the result; createElement supplies new ExtendedCertificateOrCertificate objects.
 */
package DorbeNix;

class AsnSequence extends AsnCollection {
   public AsnSequence() {
      expectedTag = 49;
   }

   @Override
   public void encode(DerWriter writer) throws AsnException
   {
      DerWriter tmp = new DerWriter();

      for (int i = 0; i < items.size(); i++) {
         AsnDecoder asnObj;
         if (items.get(i) instanceof AsnDecoder) {
            asnObj = (ExtendedCertificateOrCertificate) items.get(i);
         }
         else
            throw new AsnException(222,
                  "Type validation error in ExtendedCertificatesAndCertificates.");

         asnObj.encode(tmp);
      }
      // Items are written first and wrapped once, so the single outer tag encloses all of them.
      tmp.wrap(expectedTag);
      writer.append(tmp.toEncoded());
   }

   @Override
   protected AsnDecoder createElement() {
      return new ExtendedCertificateOrCertificate();
   }
}
