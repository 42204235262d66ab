package DorbeNix;

/**
 * Connection for AS3 file transfers.
 */
public class As3Connection
extends BaseConnection
implements TransferEvents, ProtocolEvents 
{

    // The protocol handler for this driver.
    ProtocolHandler protocol = null;

    // Indicates when a signature has been added to the current OpenMessage.
    private boolean signed = false;

    // Indicates when the initOnce(), called by open for AR, has been called.
    private boolean ready = false;
    
    // Receives events about the connection (status, etc.).
    private ConnectionListener listener = null;

    /**
     * Constructor for AS3.
     */
    public As3Connection(Object transport, Object sync) {
    	
        super(new MessageFactory(), sync);

        // Events are forwarded only when the transport also implements ConnectionListener;
        // otherwise every callback is dropped.
        if (transport instanceof ConnectionListener) {
            listener = (ConnectionListener) transport;
        }

        protocol = new ProtocolHandler(this, sync);
        
        // Protocol defaults; failures are ignored.
        try { 
        	// Encryption is on by default; setEncrypted(false) can turn it off later.
        	protocol.setEncrypted(true); 
        	protocol.setDirection(2);
        }
        catch (ConnectorException ex) {
        }
        
     // The headers for AS3:
        fromHeader = "AS3-From";
        // These header names replace the base defaults and are used for the AS3 From, To and
        // Version headers.
        toHeader = "AS3-To";
        versionHeader = "AS3-Version";
    }
    
    /**
     * Specifies the subject.
     *
     * @param subject The subject string.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Set this option to specify the recipient.
     *
     * @param  recipient
     */
    public void setRecipient(String recipient) {
        // Each call adds another recipient rather than replacing the earlier one.
        addRecipient(recipient);
    }

    /**
     * Receives status from protocol.
     */
    @Override
    public void onMessageStatus(String messageId, int code, String log) {

        if (listener != null) {
            listener.onMessageStatus(messageId, code, log);
        }
    }

    /**
     * Receives an error message from protocol.
     */
    @Override
    public void onError(int code, String text) {

        if (listener != null) {
            listener.onError(code, text);
        }
    }
    
    /**
     * Sends the specified path or URI.
     * @param   path File path to send.
     * @exception ConnectorException thrown when the protocol fails to send.
     */
    public void sendMessage(String path) throws ConnectorException
    {
    		protocol.send(path);
    }

    /**
     * Gets or sets the given option.
     *
     * @param option The option to query or set.
     *
     * @return The value of the option as a String.
     *
     * @exception ConnectorException if the option cannot be handled.
     */
    @Override
    protected String getOption(ConnectionOption option) throws ConnectorException {

        if (option.is("SignatureType")) {
            if (option.isQuery()) {
                // Signature and encryption types can only be queried; a set request falls through
                // and returns an empty string.
                return getSignatureType();
            }
        }
        else if (option.is("EncryptionType")) {
            if (option.isQuery()) {
                return getEncryptionType();
            }
        }
        else if (option.is("UseIPv6")) {
            if (option.isQuery()) {
                return "" + protocol.getUseIPv6();
            }
            // Set requests return an empty string through the fall-through at the end of the
            // method.
            protocol.setUseIPv6(option.booleanValue());
        }
        else if (option.is("LogFilename")) {
            if (option.isQuery()) {
                return getLogFilename();
            }
            setLogFilename(option.stringValue());
        }
        else if (option.is("Timeout")) {
            if (option.isQuery()) {
                return "" + protocol.getTimeout();
            }
            protocol.setTimeout(option.intValue());
        }
        else if (option.is("MaskSensitive")) {
        	if (option.isQuery()) {
                return "" + protocol.getMaskSensitive();
             }
        	protocol.setMaskSensitive(option.booleanValue());
        }
        
        else if (option.is("LogOptions")) {
            return super.getOption(option);
        	
        }
        else if (option.is("LogDebug")) {
            return super.getOption(option);
    	}
        else if (option.is("RequireEncrypt")) {  
            return super.getOption(option);
        }
        else if (option.is("RequireSign")) {  
            return super.getOption(option);
        }
        
        else {
            // Options not matched here are passed straight to the protocol handler, which returns
            // its own value.
            return protocol.getOption(option);
        }

        return "";
    }


    /**
     * Connects to the remote site.
     */
    @Override
    public void connect() throws ConnectorException {
        protocol.connect();
    }

    /**
     * Closes the connection to the remote site.
     */
    @Override
    void disconnect() throws ConnectorException {
        protocol.disconnect();
    }

    /**
     * Specifies the host to connect to.
     *
     * @param host The host.
     */
    public void setHost(String host) {
        protocol.setHost(host);
    }

    /**
     * Specifies the user.
     *
     * @param user The user.
     */
    public void setUser(String user) {
        protocol.setUser(user);
    }

    /**
     * Specifies the password.
     *
     * @param  password
     */
    public void setPassword(String password) throws ConnectorException {
        protocol.setPassword(password);
    }

    @Override
    public int getTimeout() {
        return protocol.getTimeout();
    }

    @Override
    public void setTimeout(int timeout) {
        protocol.setTimeout(timeout);
    }

    /**
     * A file has been received; forwards it to the listener.
     */
    @Override
    public void onFileReceived(String path, String position, boolean binary, long size, String mimeType) {

        if (listener != null) {
            listener.onFileReceived(path, position, binary, size, mimeType);
        }
    }

    /**
     * Receives a status message which includes several common status values.
     */
    @Override
    public void onStatus(int code) {

        if (listener != null) {
            listener.onStatus(code);
        }
    }

    /**
     * Forwards received data to the listener.
     */
    @Override
    public void onData(String file, byte[] data) {

        if (listener != null) {
            listener.onData(file, data);
        }
    }

    /**
     * Forwards a warning to the listener.
     */
    @Override
    public void onWarning(int code, String message) {

        if (listener != null) {
            listener.onWarning(code, message);
        }
    }
 
    @Override
    public void onProgress(int pct) {
        if (listener != null) {
            listener.onProgress(pct);
        }
    }

    @Override
    public void onChunk(int hdl, long pos, int len, byte[] data)
    {
        if (listener != null) {
            listener.onChunk(hdl, pos, len, data);
        }
    }

    @Override
    public void onInfo(String text) {

        if (listener != null) {
            listener.onInfo(text);
        }
    }

    @Override
    public void onSignedPart(byte[] data, String signAlg, String position, String mimeType, boolean[] signFlag) {

        if (listener != null) {
            listener.onSignedPart(data, signAlg, position, mimeType, signFlag);
        }
    }

    /**
     * Specifies whether the new message opened for writing will be encrypted.
     *
     * @param enable Indicates whether the message will be encrypted.
     */
    public void setEncrypted(boolean enable) throws ConnectorException {

        // Unlike the other setters, this one tolerates a protocol that is not yet set.
        if (protocol != null) {
            protocol.setEncrypted(enable);
        }
    }

    /**
     * Specifies the number of retries.
     *
     * @param retries Number of retries.
     *
     * @exception ConnectorException if the protocol rejects the value.
     */
    public void setRetries(int retries) throws ConnectorException {
        protocol.setRetries(retries);
    }
}
