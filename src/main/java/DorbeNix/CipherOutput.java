/*
 * Writes bytes to a stream and turns any IOException into the unchecked CryptoRuntimeException, so
 * callers need not declare it.
 */
package DorbeNix;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A stream's output.
 */
class CipherOutput {
  private final OutputStream out;

  CipherOutput(OutputStream out) {
    this.out = out;
  }

  void write(byte[] buffer, int offset, int length) {
    try {
      out.write(buffer, offset, length);
    } catch (IOException e) {
      throw new CryptoRuntimeException(e);
    }
  }
}
