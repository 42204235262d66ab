package DorbeNix;

/**
 * An item of a set of certificates: a certificate, a SEQUENCE (tag 48) kept as its content.
 */
class ExtendedCertificateOrCertificate extends AsnDecoder {
   ExtendedCertificateOrCertificate() {
      // 48 is the DER tag of a constructed SEQUENCE.
      expectedTag = 48;
   }
}
