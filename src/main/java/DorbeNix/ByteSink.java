package DorbeNix;

import java.io.ByteArrayOutputStream;

/**
 * Collects written bytes; takeBytes hands over what came since the last take.
 */
class ByteSink extends ByteArrayOutputStream {
  byte[] takeBytes() {
    byte[] taken = toByteArray();
    // reset empties the buffer but keeps its capacity, so the next take starts from nothing.
    reset();
    return taken;
  }
}
