/*
 * Holds raw EdDSA public key bytes with their parameter spec and serves them through the
 * java.security.PublicKey interface. getEncoded wraps the bytes in a PublicKeyInfo, takes its
 * algorithm identifier from the spec's algorithm, and returns that structure's encoding. Equality
 * and hashing depend on the key bytes alone.
 */
package DorbeNix;

import java.security.PublicKey;

class EdDsaPublicKey implements PublicKey {
   private byte[] keyBytes;
   private EdDsaParameterSpec params;

   public EdDsaPublicKey(byte[] keyBytes, EdDsaParameterSpec parameters) {
      params = parameters;
      // The array is kept as given and returned as is by getKeyBytes, so the caller's later
      // changes show through.
      this.keyBytes = keyBytes;
   }

   public int getBitLength() {
      // Eight bits per stored byte: a 32-byte key reports 256, a null key 0.
      return keyBytes == null ? 0 : keyBytes.length * 8;
   }

   @Override
   public byte[] getEncoded() {
      PublicKeyInfo spki = new PublicKeyInfo();

      // params must be set, since its algorithm name picks the identifier.
      spki.algorithm = AlgorithmIds.forAlgorithm(params.getAlgorithm());
      spki.publicKey = keyBytes;

      return spki.getEncoded();
   }

   public EdDsaParameterSpec getParams() {
      return params;
   }

   public byte[] getKeyBytes() {
      return keyBytes;
   }

   @Override
   public String getAlgorithm() {
      return "EdDSA";
   }

   @Override
   public String getFormat() {
      return "";
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof EdDsaPublicKey)) {
         return false;
      }
      EdDsaPublicKey that = (EdDsaPublicKey) other;

      // Keys with the same bytes but different specs compare equal, consistent with hashCode using
      // only keyBytes.
      return ByteArrayUtil.areEqual(this.getKeyBytes(), that.getKeyBytes());
   }

   @Override
   public int hashCode() {
      return java.util.Arrays.hashCode(keyBytes);
   }
}
