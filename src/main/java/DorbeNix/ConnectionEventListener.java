package DorbeNix;

/**
 * Events of the connections a listening endpoint serves.
 */
public interface ConnectionEventListener {
  void onConnected(String connection, int localPort, String remoteAddress);

  void onDisconnected(String connection, int localPort, String remoteAddress);

  void onError(String connection, int localPort, String remoteAddress);

  /** A peer asks to connect; cancel[0] may be set to refuse it. */
  void onConnectionRequest(String host, int port, boolean[] cancel);

  /**
   * Only the count bytes from offset belong to this event; the rest of buffer does not.
   */
  void onDataIn(String connection, byte[] buffer, int offset, int count);

  void onDataOut(String connection, byte[] buffer, int offset, int count);

  void onLog(Object connection, String message);
}
