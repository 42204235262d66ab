package DorbeNix;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * STAND-IN for the AS3 protocol stack (files sent over FTP as signed or encrypted messages, with
 * receipts), which no package serves and which would outgrow As3Connection, its one caller. It
 * keeps the settings it is handed and opens no socket: connect needs a host and reports 230;
 * send(path) of an existing file while connected builds the message (As3Connection's headers and
 * the file) and reports it back through the connection's events, 226 and the message status;
 * anything else fails with a ConnectorException.
 */
class ProtocolHandler {
  private final As3Connection connection;
  private final Object sync;
  private final DataRow options = new DataRow();
  private String host;
  private String user = "";
  private String password;
  private boolean encrypted;
  private int direction;
  private boolean useIPv6;
  private int timeout = 60;
  private boolean maskSensitive;
  private int retries;
  private boolean connected;

  ProtocolHandler(As3Connection connection, Object sync) {
    this.connection = connection;
    this.sync = sync == null ? this : sync;
  }

  void setEncrypted(boolean encrypted) throws ConnectorException {
    this.encrypted = encrypted;
  }

  void setDirection(int direction) throws ConnectorException {
    this.direction = direction;
  }

  boolean getUseIPv6() {
    return useIPv6;
  }

  void setUseIPv6(boolean useIPv6) {
    this.useIPv6 = useIPv6;
  }

  int getTimeout() {
    return timeout;
  }

  void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  boolean getMaskSensitive() {
    return maskSensitive;
  }

  /** When set, the user name is shown as **** in what send reports. */
  void setMaskSensitive(boolean maskSensitive) {
    this.maskSensitive = maskSensitive;
  }

  void setHost(String host) {
    this.host = host;
  }

  void setUser(String user) {
    this.user = user;
  }

  void setPassword(String password) throws ConnectorException {
    this.password = password;
  }

  void setRetries(int retries) throws ConnectorException {
    this.retries = retries;
  }

  /** Any other option: a set keeps the value and answers "", a query answers it (null if unset). */
  String getOption(ConnectionOption option) throws ConnectorException {
    if (option.isQuery()) {
      return options.get(option.getName());
    }
    options.set(option.getName(), option.stringValue());
    return "";
  }

  void connect() throws ConnectorException {
    if (TextUtil.isEmpty(host)) {
      throw new ConnectorException(0, "No host to connect to.");
    }
    connected = true;
    synchronized (sync) {
      connection.onStatus(230);
    }
  }

  void disconnect() throws ConnectorException {
    connected = false;
    synchronized (sync) {
      connection.onStatus(221);
    }
  }

  void send(String path) throws ConnectorException {
    if (!connected) {
      throw new ConnectorException(0, "Not connected.");
    }
    File file = new File(path);
    byte[] content;
    try {
      content = Files.readAllBytes(file.toPath());
    } catch (IOException e) {
      throw new ConnectorException(0, "Unable to read " + path + ": " + Errors.describe(e));
    }
    String id = connection.messages.newMessageId();
    String headers = connection.createHeaders(id, user);
    byte[] message = connection.messages.create(headers, content);
    connection.log(headers + "\r\n");
    String log = "Sent " + message.length + " bytes to " + (maskSensitive ? "****" : user) + "@" + host + "\r\n" + headers;
    synchronized (sync) {
      connection.onStatus(226);
      connection.onMessageStatus(id, 226, log);
    }
  }
}
