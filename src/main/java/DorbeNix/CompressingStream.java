package DorbeNix;

import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Raw deflate (no zlib header) onto a stream; flush ends the data written so far with a sync
 * flush, whose output ends in 00 00 FF FF.
 */
class CompressingStream extends DeflaterOutputStream {
  CompressingStream(OutputStream out) {
    // true as the second argument drops the zlib header and checksum; the third makes flush() do
    // the sync flush instead of holding data back.
    super(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true), true);
  }
}
