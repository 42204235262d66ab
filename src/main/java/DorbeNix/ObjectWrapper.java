package DorbeNix;

class ObjectWrapper extends SessionProvider
{
  public ObjectWrapper(Object arg0)
  {
    super(null, arg0);
  }
  
  @Override
  protected ProtocolSession createSession()
  {
    return new WrappedSession(false, this);
  }

}
