package DorbeNix;

/**
 * Object identifiers (content bytes) of the key algorithms.
 */
final class AlgorithmIds {
   private AlgorithmIds() {
   }

   /** EdDSA codes 3 and 4 are Ed25519 (1.3.101.112), 5 and 6 Ed448 (1.3.101.113). */
   static byte[] forAlgorithm(int edDsaAlgorithm) {
      // Codes of 4 and below give Ed25519; every higher code gives Ed448.
      return new byte[] {0x2B, 0x65, (byte) (edDsaAlgorithm <= 4 ? 0x70 : 0x71)};
   }
}
