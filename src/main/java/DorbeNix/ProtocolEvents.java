package DorbeNix;

/**
 * Events of the messaging protocol.
 */
public interface ProtocolEvents {
  /** The state of a sent message, with its log. */
  void onMessageStatus(String messageId, int code, String log);

  /**
   * An error the protocol reports, with its numeric code and its text.
   */
  void onError(int code, String text);

  void onInfo(String text);

  /** A signed part of a message; signFlag[0] may be set to accept its signature. */
  void onSignedPart(byte[] data, String signAlg, String position, String mimeType, boolean[] signFlag);
}
