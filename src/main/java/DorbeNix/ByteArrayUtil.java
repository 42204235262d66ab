package DorbeNix;

import java.util.Arrays;

/**
 * Byte array helpers shared by the encoding, cipher and transfer parts.
 */
public final class ByteArrayUtil {
  /** The one empty array, for "no bytes". */
  public static final byte[] EMPTY_BYTES = new byte[0];

  private ByteArrayUtil() {
  }

  public static byte[] copyOf(byte[] data) {
    // null stays null, so optional fields can be copied without a check.
    return data == null ? null : data.clone();
  }

  /** The length bytes that start at offset. */
  public static byte[] subArray(byte[] data, int offset, int length) {
    // A range that runs past the end is padded with zeros, as Arrays.copyOfRange does.
    return Arrays.copyOfRange(data, offset, offset + length);
  }

  public static boolean endsWith(byte[] data, byte[] suffix) {
    // A suffix longer than the data never matches; an empty suffix always does.
    if (data.length < suffix.length) {
      return false;
    }
    for (int i = 0; i < suffix.length; i++) {
      if (data[data.length - suffix.length + i] != suffix[i]) {
        return false;
      }
    }
    return true;
  }

  public static boolean areEqual(byte[] a, byte[] b) {
    // Two nulls count as equal.
    return Arrays.equals(a, b);
  }
}
