package DorbeNix;

/**
 * Makes the protocol sessions over a target object.
 */
abstract class SessionProvider {
  final SessionProvider parent;
  final Object target;

  SessionProvider(SessionProvider parent, Object target) {
    this.parent = parent;
    this.target = target;
  }

  protected abstract ProtocolSession createSession();
}
