package DorbeNix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes ciphers and digests by name and sets the cipher settings.
 */
final class CryptoFactory {
  private CryptoFactory() {
  }

  /** "AES256": AES with a key of up to 256 bits. */
  static CipherSpec newSpec(String name) throws CipherException {
    // Case is ignored, so "aes256" passes too; any other name throws.
    if (!"AES256".equalsIgnoreCase(name))
      throw new CipherException("Unknown cipher: " + name);
    return new CipherSpec();
  }

  static void setMode(CipherSpec spec, int mode) {
    spec.cipherMode = mode;
  }

  static void setKey(CipherSpec spec, byte[] key) throws CipherException {
    spec.setKeyBytes(key);
  }

  static void setIv(CipherSpec spec, byte[] iv) {
    spec.setIv(iv);
  }

  /**
   * Java's AES takes its count of rounds from the key size (10, 12 or 14); it can't be set there,
   * so this changes nothing.
   */
  static void setRounds(CipherSpec spec, int rounds) {
  }

  /** "sha-1", "sha256" and the like, on Java's digests. */
  static Digest newDigest(String name) throws CipherException {
    try {
      // "sha-1" becomes "SHA-1", then "SHA1", then "SHA-1"; "sha256" becomes "SHA-256". Names
      // without SHA, such as "md5", pass as "MD5".
      return new Digest(MessageDigest.getInstance(name.toUpperCase().replace("-", "").replace("SHA", "SHA-")));
    } catch (NoSuchAlgorithmException e) {
      // The original exception stays attached as the cause.
      throw new CipherException(e.getMessage(), e);
    }
  }

  /** The hash of a finished digest. */
  static byte[] digestBytes(Digest digest) {
    // Null until Digest.finish has run.
    return digest.hash;
  }
}
