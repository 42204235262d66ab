package DorbeNix;

import java.security.SecureRandom;

/**
 * Random bytes for keys and IVs, from Java's SecureRandom.
 */
final class RandomBytes {
  /**
   * One shared instance; SecureRandom can serve several threads at once.
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  private RandomBytes() {
  }

  static byte[] generate(int count) {
    byte[] bytes = new byte[count];
    RANDOM.nextBytes(bytes);
    return bytes;
  }
}
