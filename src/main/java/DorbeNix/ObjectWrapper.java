/*
 * Exposes target through SessionProvider; each session is a WrappedSession(false, this).
 */
package DorbeNix;

class ObjectWrapper extends SessionProvider
{
  public ObjectWrapper(Object target)
  {
    super(null, target);
  }
  
  @Override
  protected ProtocolSession createSession()
  {
    return new WrappedSession(false, this);
  }

}
