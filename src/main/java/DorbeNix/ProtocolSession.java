package DorbeNix;

/**
 * A session bound to the provider that made it.
 */
abstract class ProtocolSession {
  /**
   * Final, so a session keeps the provider that made it.
   */
  final SessionProvider provider;

  ProtocolSession(SessionProvider provider) {
    this.provider = provider;
  }
}
