package DorbeNix;

/**
 * One certificate extension, a SEQUENCE (tag 48) kept as its content (identifier, critical flag
 * and value).
 */
class CertExtension extends AsnDecoder {
   CertExtension() {
      // 48 is 0x30, the DER tag of a constructed SEQUENCE.
      expectedTag = 48;
   }
}
