/*
 * Turns connection events into calls on a ConnectionLogger. Connects and disconnects flip that
 * connection's idle flag and log the connection id with the remote address; errors are logged at
 * error level. Incoming data or outgoing data only clears the idle flag, without logging.
 * Connection requests are logged as formatted text and leave cancel untouched.
 */
package DorbeNix;

class LoggingConnectionListener implements ConnectionEventListener {
	private ConnectionLogger logger;

	public LoggingConnectionListener(ConnectionLogger connectionLogger) {
		logger = connectionLogger;
	}

	@Override
	public void onConnected(String connection, int localPort, String remoteAddress) {
		logger.setIdle(connection, false);
		logger.logInfo(connection, localPort, "[{0}] Connected ({1})", new String[] {connection, remoteAddress});
	}

	@Override
	public void onDisconnected(String connection, int localPort, String remoteAddress) {
		logger.setIdle(connection, true);
		logger.logInfo(connection, localPort, "[{0}] Disconnected ({1})", new String[] {connection, remoteAddress});
	}

	@Override
	public void onError(String connection, int localPort, String remoteAddress) {
		logger.logError(connection, localPort, "[{0}] Error ({1})", new String[] {connection, remoteAddress});
	}

	@Override
	public void onConnectionRequest(String host, int port, boolean[] cancel) {
		// The port is concatenated with "" so it reaches the formatter as a string.
		logger.log(Errors.format("Incoming connection request from {0}:{1}.", new Object[] {host, "" + port}));
	}

	// Any traffic marks the connection as active.
	@Override
	public void onDataIn(String connection, byte[] buffer, int offset, int count) {
		logger.setIdle(connection, false);
	}

	@Override
	public void onDataOut(String connection, byte[] buffer, int offset, int count) {
		logger.setIdle(connection, false);
	}

	@Override
	public void onLog(Object connection, String message) {
		// The connection object is cast to String, so a non-String value throws
		// ClassCastException; 0 stands in for the local port, which this callback does not
		// receive.
		logger.logInfo((String)connection, 0, "{0}", new String[] {message});
	}

}
