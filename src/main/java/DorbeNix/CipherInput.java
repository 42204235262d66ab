package DorbeNix;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream's input: read fills the length asked for unless the input ends, and answers 0 at its end.
 */
class CipherInput {
  private final InputStream in;

  CipherInput(InputStream in) {
    this.in = in;
  }

  int read(byte[] buffer, int offset, int length) {
    try {
      // readNBytes blocks until length bytes arrive or the stream ends, so a short count means the
      // input has ended.
      return in.readNBytes(buffer, offset, length);
    } catch (IOException e) {
      throw new CryptoRuntimeException(e);
    }
  }
}
