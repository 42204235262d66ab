package DorbeNix;

import java.security.MessageDigest;

/**
 * A running hash on Java's MessageDigest: update hashes its input and copies it to the output
 * buffer; finish hashes the last bytes and closes the hash.
 */
class Digest {
  private final MessageDigest digest;
  byte[] hash;

  Digest(MessageDigest digest) {
    this.digest = digest;
  }

  void update(byte[] input, int offset, int length, byte[] output, int outputOffset) {
    digest.update(input, offset, length);
    // The input passes through unchanged; output needs length free bytes from outputOffset.
    System.arraycopy(input, offset, output, outputOffset, length);
  }

  void finish(byte[] input, int offset, int length) {
    digest.update(input, offset, length);
    // digest() also resets the MessageDigest, so the next update starts a new hash.
    hash = digest.digest();
  }
}
