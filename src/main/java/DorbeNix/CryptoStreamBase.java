package DorbeNix;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the streams that turn their one input into their one output; keys are derived from the
 * password.
 */
abstract class CryptoStreamBase {
  String password;
  InputStream input;
  OutputStream output;

  /** kind names the type of stream; this base keeps nothing of it. */
  CryptoStreamBase(long kind) {
  }

  /** The input; the stream has one, index 0. */
  protected CipherInput openInput(int index) {
    // The index is not read; each call wraps input anew.
    return new CipherInput(input);
  }

  /** The output; the stream has one, index 0. */
  protected CipherOutput openOutput(int index) {
    // The index is not read; each call wraps output anew.
    return new CipherOutput(output);
  }
}
