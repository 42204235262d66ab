package DorbeNix;

import java.util.ArrayList;

/**
 * A request of an operation to the service, and the base of the operations that send their own:
 * send makes each row of the answer (at the operation's repeatelementxpath) the context's output
 * and tells the listeners.
 */
public class RestRequest {
  public final ArrayList<ResponseListener> listeners = new ArrayList<ResponseListener>();
  private OperationContext context;
  private String body;
  private String url;

  public RestRequest() {
  }

  public RestRequest(OperationContext context) {
    this.context = context;
  }

  /** Sends the request set on it: with a body as POST, else as GET. */
  public void execute(OperationContext context) throws ServiceException {
    this.context = context;
    // The lowercase method name goes to connection.send as it is.
    send(body == null ? "get" : "post");
  }

  /** Sets the body (or null) and the URL. */
  public void setRequest(String body, String url) {
    this.body = body;
    this.url = url;
  }

  public void send(String method) throws ServiceException {
    // OperationContext's constructor registers the connection under this name.
    ServiceConnection connection = (ServiceConnection) context.getObject("connection");
    ResponseData answer = connection.send(method, url, body);
    // No element paths are given, so each row holds its own fields and the answer's top scalars.
    for (DataRow row : ResponseReader.readRows(answer, context.getValue("repeatelementxpath"), new String[0], new String[0])) {
      context.getOutput().remove("*");
      context.getOutput().putAll(row);
      // Listeners run in the order they were added, once per row.
      for (ResponseListener listener : listeners) {
        listener.applyResponse(context);
      }
    }
  }

  /** What the request does. */
  public String getDescription() {
    // Null until setRequest.
    return url;
  }
}
