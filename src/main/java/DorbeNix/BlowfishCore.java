/*
 * Implements Blowfish on arrays the caller owns: expandKey fills the 18-word P-array and four
 * 256-word S-boxes, and the caller then passes those same arrays to every block call, which works
 * in place on two big-endian 32-bit halves.
 */
package DorbeNix;

import java.math.BigInteger;

/**
 * Blowfish: the key schedule (expandKey) and the routines that decipher (decryptBlock) and encipher
 * (encryptBlock) one 8-byte block in place. The initial P-array and S-boxes are the hexadecimal
 * digits of pi's fraction, computed once.
 */
final class BlowfishCore {
  private static final int[] PI = piWords(18 + 4 * 256);

  private BlowfishCore() {
  }

  /** Fills the 18 P entries and the four S-boxes from the key. */
  static void expandKey(byte[] key, int[] p, int[] s1, int[] s2, int[] s3, int[] s4) {
    System.arraycopy(PI, 0, p, 0, 18);
    int[][] boxes = {s1, s2, s3, s4};
    for (int k = 0; k < 4; k++)
      System.arraycopy(PI, 18 + 256 * k, boxes[k], 0, 256);
    // Key bytes are used cyclically: a 5-byte key builds word 0 from bytes 0-3, and word 1 from
    // byte 4 followed by bytes 0-2.
    for (int i = 0, at = 0; i < 18; i++) {
      int word = 0;
      for (int j = 0; j < 4; j++, at++)
        word = (word << 8) | (key[at % key.length] & 0xff);
      p[i] ^= word;
    }
    // lr is not reset between calls, so each pair of entries is the encryption of the previous
    // pair, starting from zeros; the P-array must be filled before the S-boxes, in this order.
    int[] lr = {0, 0};
    for (int i = 0; i < 18; i += 2) {
      encipher(lr, p, s1, s2, s3, s4);
      p[i] = lr[0];
      p[i + 1] = lr[1];
    }
    for (int[] box : boxes) {
      for (int i = 0; i < 256; i += 2) {
        encipher(lr, p, s1, s2, s3, s4);
        box[i] = lr[0];
        box[i + 1] = lr[1];
      }
    }
  }

  static void decryptBlock(byte[] block, int[] p, int[] s1, int[] s2, int[] s3, int[] s4) {
    int l = word(block, 0);
    int r = word(block, 4);
    // Undoes encipher by using P in reverse order, 17 down to 2, and then P[1] and P[0] at the
    // end.
    for (int i = 17; i > 1; i -= 2) {
      l ^= p[i];
      r ^= f(l, s1, s2, s3, s4);
      r ^= p[i - 1];
      l ^= f(r, s1, s2, s3, s4);
    }
    put(block, r ^ p[0], l ^ p[1]);
  }

  static void encryptBlock(byte[] block, int[] p, int[] s1, int[] s2, int[] s3, int[] s4) {
    int[] lr = {word(block, 0), word(block, 4)};
    encipher(lr, p, s1, s2, s3, s4);
    put(block, lr[0], lr[1]);
  }

  private static void encipher(int[] lr, int[] p, int[] s1, int[] s2, int[] s3, int[] s4) {
    int l = lr[0];
    int r = lr[1];
    for (int i = 0; i < 16; i += 2) {
      l ^= p[i];
      r ^= f(l, s1, s2, s3, s4);
      r ^= p[i + 1];
      l ^= f(r, s1, s2, s3, s4);
    }
    lr[0] = r ^ p[17];
    lr[1] = l ^ p[16];
  }

  private static int f(int x, int[] s1, int[] s2, int[] s3, int[] s4) {
    // The bytes of x, from high to low, index s1 through s4; the int additions wrap modulo 2^32.
    return ((s1[x >>> 24] + s2[(x >>> 16) & 0xff]) ^ s3[(x >>> 8) & 0xff]) + s4[x & 0xff];
  }

  private static int word(byte[] block, int at) {
    return (block[at] & 0xff) << 24 | (block[at + 1] & 0xff) << 16 | (block[at + 2] & 0xff) << 8 | (block[at + 3] & 0xff);
  }

  private static void put(byte[] block, int l, int r) {
    for (int k = 0; k < 4; k++) {
      block[k] = (byte) (l >>> (24 - 8 * k));
      block[4 + k] = (byte) (r >>> (24 - 8 * k));
    }
  }

  /** The first count 32-bit words of pi's fraction, by Machin's formula in fixed point. */
  private static int[] piWords(int count) {
    int bits = 32 * count + 64;
    BigInteger one = BigInteger.ONE.shiftLeft(bits);
    // Uses Machin's identity pi = 16 arctan(1/5) - 4 arctan(1/239); the shifts multiply by 16 and
    // 4.
    BigInteger pi = arctan(5, one).shiftLeft(4).subtract(arctan(239, one).shiftLeft(2));
    BigInteger fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(64);
    int[] words = new int[count];
    // Takes the low 32 bits at each step, filling from the end, so words[0] is the leading word of
    // the fraction.
    for (int i = count - 1; i >= 0; i--) {
      words[i] = fraction.intValue();
      fraction = fraction.shiftRight(32);
    }
    return words;
  }

  /** arctan(1/x) times one. */
  private static BigInteger arctan(int x, BigInteger one) {
    BigInteger square = BigInteger.valueOf((long) x * x);
    BigInteger power = one.divide(BigInteger.valueOf(x));
    BigInteger sum = power;
    // Terms alternate in sign, and the loop ends once the fixed-point power truncates to zero.
    for (int k = 1; power.signum() != 0; k++) {
      power = power.divide(square);
      BigInteger term = power.divide(BigInteger.valueOf(2L * k + 1));
      sum = k % 2 == 0 ? sum.add(term) : sum.subtract(term);
    }
    return sum;
  }
}
