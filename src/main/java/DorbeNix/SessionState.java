/*
 * Holds one session's settings: sixteen text settings, each in its own TextValue holder, plus
 * flags and numbers kept directly. Getters and setters go straight to the holder or field. reset
 * restores every flag and number and clears every holder. The constructor runs reset after the
 * field initializers, so reset decides the starting values.
 */
package DorbeNix;

public class SessionState implements Cloneable
{
  public SessionState()
  {
    reset();
  }
  
  /**
   * A new field needs a line here. A new TextValue also needs one in clone, or the copy would
   * share that holder with the original.
   */
  public void reset()
  {
    this.connected = false;
    this.timeout = 0L;
    this.useProxy = false;
    this.sslEnabled = false;
    this.retryCount = 0;
    // Unlike the field initializer of 0, this leaves retryDelay and lastUpdated at -1, so a new
    // instance reports getRetryDelay() as -1 until setRetryDelay is called.
    this.retryDelay = -1;
    this.lastUpdated = -1L;
    this.debugEnabled = false;
    this.pageSize = 0;
    
    // Holders are cleared in place rather than replaced, so an object keeps the same holder
    // instances across resets.
    this.server.clear();
    this.user.clear();
    this.password.clear();
    this.database.clear();
    this.schema.clear();
    this.catalog.clear();
    this.url.clear();
    this.driver.clear();
    this.proxyHost.clear();
    this.proxyUser.clear();
    this.proxyPassword.clear();
    this.proxyServer.clear();
    this.sslCertificate.clear();
    this.sslKey.clear();
    this.token.clear();
    this.tokenUrl.clear();
  }
  
  /**
   * This and the other text getters return whatever the holder holds, including its cleared state
   * after reset.
   */
  public String getServer()
  {
    return this.server.get();
  }
  
  public void setServer(String value)
  {
    this.server.set(value);
  }
  
  public void setConnected(boolean value)
  {
    this.connected = value;
  }
  
  public String getUser()
  {
    return this.user.get();
  }
  
  public void setUser(String value)
  {
    this.user.set(value);
  }
  
  /**
   * True only after setConnected(true), and reset sets it back to false.
   */
  public boolean isConnected()
  {
    return this.connected;
  }
  
  public String getPassword()
  {
    return this.password.get();
  }
  
  public void setPassword(String value)
  {
    this.password.set(value);
  }
  
  public String getDatabase()
  {
    return this.database.get();
  }
  
  public void setDatabase(String value)
  {
    this.database.set(value);
  }
  
  public String getSchema()
  {
    return this.schema.get();
  }
  
  public void setSchema(String value)
  {
    this.schema.set(value);
  }
  
  public String getCatalog()
  {
    return this.catalog.get();
  }
  
  public void setCatalog(String value)
  {
    this.catalog.set(value);
  }
  
  public String getUrl()
  {
    return this.url.get();
  }
  
  public void setUrl(String value)
  {
    this.url.set(value);
  }
  
  public String getDriver()
  {
    return this.driver.get();
  }
  
  public void setDriver(String value)
  {
    this.driver.set(value);
  }
  
  /**
   * Kept as a long and set to 0 by reset.
   */
  public long getTimeout()
  {
    return this.timeout;
  }
  
  public void setTimeout(long value)
  {
    this.timeout = value;
  }
  
  public String getProxyHost()
  {
    return this.proxyHost.get();
  }
  
  public void setProxyHost(String value)
  {
    this.proxyHost.set(value);
  }
  
  public String getProxyUser()
  {
    return this.proxyUser.get();
  }
  
  public void setProxyUser(String value)
  {
    this.proxyUser.set(value);
  }
  
  public String getProxyPassword()
  {
    return this.proxyPassword.get();
  }
  
  public void setProxyPassword(String value)
  {
    this.proxyPassword.set(value);
  }
  
  public String getProxyServer()
  {
    return this.proxyServer.get();
  }
  
  public void setProxyServer(String value)
  {
    this.proxyServer.set(value);
  }
  
  public boolean isUseProxy()
  {
    return this.useProxy;
  }
  
  public void setUseProxy(boolean value)
  {
    this.useProxy = value;
  }
  
  public void setSslEnabled(boolean value)
  {
    this.sslEnabled = value;
  }
  
  public int getRetryCount()
  {
    return this.retryCount;
  }
  
  public void setRetryCount(int value)
  {
    this.retryCount = value;
  }
  
  public int getRetryDelay()
  {
    return this.retryDelay;
  }
  
  public void setRetryDelay(int value)
  {
    this.retryDelay = value;
  }
  
  public String getSslCertificate()
  {
    return this.sslCertificate.get();
  }
  
  public void setSslCertificate(String value)
  {
    this.sslCertificate.set(value);
  }
  
  public String getSslKey()
  {
    return this.sslKey.get();
  }
  
  public void setSslKey(String value)
  {
    this.sslKey.set(value);
  }
  
  public void setLastUpdated(long value)
  {
    this.lastUpdated = value;
  }
  
  public String getToken()
  {
    return this.token.get();
  }
  
  public void setToken(String value)
  {
    this.token.set(value);
  }
  
  public boolean isDebugEnabled()
  {
    return this.debugEnabled;
  }
  
  public void setDebugEnabled(boolean value)
  {
    this.debugEnabled = value;
  }
  
  public String getTokenUrl()
  {
    return this.tokenUrl.get();
  }
  
  public void setTokenUrl(String value)
  {
    this.tokenUrl.set(value);
  }
  
  /**
   * 0 after reset, and no range check is applied to values set here.
   */
  public int getPageSize()
  {
    return this.pageSize;
  }
  
  public void setPageSize(int value)
  {
    this.pageSize = value;
  }
  
  /**
   * The clone gets its own TextValue holders, so setting or resetting one instance leaves the
   * other as it was.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // super.clone copies every primitive field and the holder references. The lines below replace
    // all sixteen references, while the copy's flags and numbers start equal to the original's.
    SessionState copy = (SessionState)super.clone();
    copy.server = this.server.copy();
    copy.user = this.user.copy();
    copy.password = this.password.copy();
    copy.database = this.database.copy();
    copy.schema = this.schema.copy();
    copy.catalog = this.catalog.copy();
    copy.url = this.url.copy();
    copy.driver = this.driver.copy();
    copy.proxyHost = this.proxyHost.copy();
    copy.proxyUser = this.proxyUser.copy();
    copy.proxyPassword = this.proxyPassword.copy();
    copy.proxyServer = this.proxyServer.copy();
    copy.sslCertificate = this.sslCertificate.copy();
    copy.sslKey = this.sslKey.copy();
    copy.token = this.token.copy();
    copy.tokenUrl = this.tokenUrl.copy();
    return copy;
  }
  
  /**
   * Initial values here are overwritten by reset, which the constructor calls.
   */
  private boolean connected = false;
  private TextValue server = new TextValue();
  private TextValue user = new TextValue();
  private TextValue password = new TextValue();
  private TextValue database = new TextValue();
  private TextValue schema = new TextValue();
  private TextValue catalog = new TextValue();
  private TextValue url = new TextValue();
  private TextValue driver = new TextValue();
  private long timeout = 0L;
  private TextValue proxyHost = new TextValue();
  private TextValue proxyUser = new TextValue();
  private TextValue proxyPassword = new TextValue();
  private TextValue proxyServer = new TextValue();
  
  private boolean useProxy = false;
  private boolean sslEnabled = false;
  private int retryCount = 0;
  /**
   * Declared 0, but reset sets it to -1 before the constructor returns.
   */
  private int retryDelay = 0;
  private TextValue sslCertificate = new TextValue();
  private TextValue sslKey = new TextValue();
  
  /**
   * Likewise 0 here and -1 after reset.
   */
  private long lastUpdated = 0L;
  private TextValue token = new TextValue();
  private boolean debugEnabled = false;
  
  private TextValue tokenUrl = new TextValue();
  private int pageSize = 0;
}
