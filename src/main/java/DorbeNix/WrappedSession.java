package DorbeNix;

/**
 * A session over a wrapped object.
 */
class WrappedSession extends ProtocolSession {
  /**
   * Set once by the constructor; nothing here changes it later.
   */
  final boolean closed;

  WrappedSession(boolean closed, SessionProvider provider) {
    super(provider);
    this.closed = closed;
  }
}
