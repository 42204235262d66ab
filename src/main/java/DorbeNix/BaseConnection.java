package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * A messaging connection: the header names, recipients and subject of the messages it sends, its
 * log file and the options every connection answers (LogOptions, LogDebug, RequireEncrypt,
 * RequireSign). A subclass answers its own options in getOption; callers reach them by option.
 */
public abstract class BaseConnection {
  protected final MessageFactory messages;
  private final Object sync;
  protected String fromHeader = "From";
  protected String toHeader = "To";
  protected String versionHeader = "MIME-Version";
  protected String subject;
  private final List<String> recipients = new ArrayList<String>();
  private String logFilename = "";
  private int logOptions;
  private boolean logDebug;
  private boolean requireEncrypt;
  private boolean requireSign;

  protected BaseConnection(MessageFactory messages, Object sync) {
    this.messages = messages;
    // Without a shared lock each connection gets its own, so log writes are serialized only among
    // connections given the same object.
    this.sync = sync == null ? new Object() : sync;
  }

  public abstract void connect() throws ConnectorException;

  abstract void disconnect() throws ConnectorException;

  public abstract int getTimeout();

  public abstract void setTimeout(int timeout);

  protected void addRecipient(String recipient) {
    recipients.add(recipient);
  }

  /** The signature messages get: SHA-256 when RequireSign is on, else none (""). */
  public String getSignatureType() {
    return requireSign ? "SHA-256" : "";
  }

  /** The encryption messages get: AES-256 when RequireEncrypt is on, else none (""). */
  public String getEncryptionType() {
    return requireEncrypt ? "AES-256" : "";
  }

  public String getLogFilename() {
    return logFilename;
  }

  /** The file that each sent message's headers are appended to; "" for none. */
  public void setLogFilename(String logFilename) {
    // null is stored as "", so log can test isEmpty without a null check.
    this.logFilename = logFilename == null ? "" : logFilename;
  }

  /** Sets ("Name=Value", answers "") or queries ("Name") an option. */
  public String option(String setting) throws ConnectorException {
    return getOption(new ConnectionOption(setting));
  }

  protected String getOption(ConnectionOption option) throws ConnectorException {
    if (option.is("LogOptions")) {
      if (option.isQuery()) {
        // A query answers the current value as text, such as "3" or "true".
        return "" + logOptions;
      }
      logOptions = option.intValue();
    } else if (option.is("LogDebug")) {
      if (option.isQuery()) {
        return "" + logDebug;
      }
      logDebug = option.booleanValue();
    } else if (option.is("RequireEncrypt")) {
      if (option.isQuery()) {
        return "" + requireEncrypt;
      }
      requireEncrypt = option.booleanValue();
    } else if (option.is("RequireSign")) {
      if (option.isQuery()) {
        return "" + requireSign;
      }
      requireSign = option.booleanValue();
    } else {
      // A subclass that answers more options must test them before it calls this method, or they
      // fail here.
      throw new ConnectorException(0, "Unknown option: " + option.getName());
    }
    return "";
  }

  /** The headers of a new message from the sender, one "Name: value" line each. */
  String createHeaders(String messageId, String from) {
    StringBuilder sb = new StringBuilder();
    // Every header line ends in CRLF, as mail headers require.
    sb.append("Message-ID: ").append(messageId).append("\r\n");
    sb.append(fromHeader).append(": ").append(from).append("\r\n");
    // Recipients join into one header, such as "To: a, b"; with no recipients the value is empty.
    sb.append(toHeader).append(": ").append(String.join(", ", recipients)).append("\r\n");
    sb.append(versionHeader).append(": 1.0\r\n");
    // The Subject line is written only when a subject was set.
    if (subject != null) {
      sb.append("Subject: ").append(subject).append("\r\n");
    }
    return sb.toString();
  }

  /** Appends the text to the log file, when one is set. */
  void log(String text) {
    // With no log file set, nothing is written and no lock is taken.
    if (logFilename.isEmpty()) {
      return;
    }
    synchronized (sync) {
      try {
        FileWriterUtil.write(WriteOptions.encoding, text, logFilename, FileWriterUtil.CREATE, true);
      } catch (Exception e) {
        // Any failure to write becomes a ConnectorException that names the cause.
        throw new ConnectorException(0, "Unable to write the log file: " + Errors.describe(e));
      }
    }
  }
}
