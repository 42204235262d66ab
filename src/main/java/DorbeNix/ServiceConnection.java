package DorbeNix;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The connection to the service: its properties (BaseURL, OAuthAccessToken, AccountId,
 * IncludeCustomFields, DirectoryRetrievalDepth and the like) and the sending of requests with the
 * access token. The last answer is kept for the caller.
 */
public class ServiceConnection {
  /**
   * The connection properties, read by get and by the token header in send.
   */
  private final DataRow properties = new DataRow();
  /**
   * Maps each mode to the name of the operation that set it.
   */
  private final DataRow modes = new DataRow();
  private final HttpClient client = HttpClient.newHttpClient();
  private ResponseData response;

  /** The connection property, or null. */
  public String get(String name) {
    return properties.get(name);
  }

  public void set(String name, String value) {
    properties.set(name, value);
  }

  /** The properties as the settings of a query read them. */
  public RequestSettings getProperties() {
    return new RequestSettings(properties);
  }

  /**
   * Catalog and schema are the same fixed name for every connection.
   */
  public String getCatalog() {
    return "DocuSign";
  }

  public String getSchema() {
    return "DocuSign";
  }

  /** Sets a mode of the connection, such as "diskio", for the named operation. */
  public void setMode(String mode, String operationName) {
    modes.set(mode, operationName);
  }

  /** The operation that set the mode, or null when it is not set. */
  public String getMode(String mode) {
    return modes.get(mode);
  }

  /** The answer of the last request. */
  public ResponseData getResponse() {
    return response;
  }

  /**
   * Sends the request with the bearer token and keeps its answer; a status of 400 or above gives
   * an error with the status and the service's message.
   */
  public ResponseData send(String method, String url, String body) throws ServiceException {
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
        .header("Authorization", "Bearer " + TextUtil.firstNonEmpty(get("OAuthAccessToken"), ""))
        .header("Accept", "application/json")
        .method(method.toUpperCase(), body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
    // Content-Type is sent only together with a body.
    if (body != null) {
      request.header("Content-Type", "application/json");
    }
    try {
      // response is replaced only when an answer arrives. When the send fails, the previous answer
      // stays.
      HttpResponse<String> answer = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
      response = new ResponseData(answer.statusCode(), answer.body());
    } catch (Exception e) {
      // Failures that bring no answer, such as network errors, get the code 500.
      throw Errors.create("500", "The request to {0} failed: {1}", new Object[] { url, Errors.describe(e), e });
    }
    // The failed answer is already kept, so getResponse still shows it after the error.
    if (response.getStatus() >= 400) {
      String message = response.getText();
      try {
        JsonObject error = JsonParser.parseString(message).getAsJsonObject();
        // {"errorCode":"X","message":"Y"} becomes "X: Y". Text that is not an object, or an object
        // missing either member, ends in the catch and stays raw.
        message = error.get("errorCode").getAsString() + ": " + error.get("message").getAsString();
      } catch (RuntimeException e) {
        // The answer is no error object of the service; its text is shown as it is.
      }
      // The code is the status as text, such as "404".
      throw Errors.create(String.valueOf(response.getStatus()), "HTTP {0}: {1}", new Object[] { response.getStatus(), message });
    }
    return response;
  }
}
