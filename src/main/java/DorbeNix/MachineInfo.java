package DorbeNix;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.TreeSet;

/**
 * Facts about this machine.
 */
public final class MachineInfo {
  private static String nodeId;

  private MachineInfo() {
  }

  /**
   * An id of this machine: a digest of its network hardware addresses (or, without any, of its
   * system and user names), the same on every call.
   */
  public static synchronized String getNodeId() {
    // Computed once and cached. The method is synchronized so concurrent first calls agree.
    if (nodeId == null) {
      // Sorted, so the digest does not depend on interface order.
      TreeSet<String> parts = new TreeSet<String>();
      try {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
          byte[] mac = nic.getHardwareAddress();
          if (mac != null && mac.length > 0) {
            parts.add(TextUtil.encodeBase64(mac));
          }
        }
      } catch (Exception e) {
        // No interfaces to read: the system and user names stand in.
      }
      if (parts.isEmpty()) {
        // Used only when no interface has a hardware address.
        parts.add(SystemProperties.getProperty("os.name", "") + "/" + SystemProperties.getProperty("user.name", ""));
      }
      try {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(parts.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // Only the first 8 bytes are kept, as 16 hex digits.
        for (int i = 0; i < 8; i++) {
          sb.append(String.format("%02X", digest[i] & 0xff));
        }
        nodeId = sb.toString();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    return nodeId;
  }
}
