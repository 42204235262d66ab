package DorbeNix;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds outgoing messages: the header lines, a blank line, then the content.
 */
public class MessageFactory {
  private final AtomicLong count = new AtomicLong();

  /** A message id that no other message of this factory has. */
  public String newMessageId() {
    // The counter keeps ids apart within the same millisecond.
    return "<" + System.currentTimeMillis() + "." + count.incrementAndGet() + "@DorbeNix>";
  }

  /** The message: the headers (each line ending in CR LF), a blank line, then the content. */
  public byte[] create(String headers, byte[] content) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The headers must already end in CR LF. This adds the blank line that separates them from the
    // content.
    out.writeBytes((headers + "\r\n").getBytes(StandardCharsets.UTF_8));
    out.writeBytes(content);
    return out.toByteArray();
  }
}
