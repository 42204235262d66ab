package DorbeNix;

/**
 * Events of a file transfer.
 */
public interface TransferEvents {
  /** A status code of the connection, such as 226 when a file was sent. */
  void onStatus(int code);

  void onFileReceived(String path, String position, boolean binary, long size, String mimeType);

  void onData(String file, byte[] data);

  void onProgress(int pct);

  void onChunk(int hdl, long pos, int len, byte[] data);

  void onWarning(int code, String message);
}
