package DorbeNix;

/**
 * A position in a JSON document. Paths start at the root and index arrays from 0:
 * "items[1]/qty".
 */
public class JsonCursor {
  private final JsonDocument document;
  private JsonNode current;

  public JsonCursor(String json) throws ServiceException {
    document = new JsonDocument(json, new Object());
    // Errors are ignored so that has() answers false instead of throwing; moveTo raises its own
    // error.
    document.setIgnoreErrors(true);
    // Relative mode makes indexes count from 0.
    document.setRelative(true);
    // The empty path selects the root.
    current = document.select("");
  }

  public boolean has(String path) throws ServiceException {
    return document.select(path) != null;
  }

  /** Moves to the node at the path; an error when there is none. */
  public void moveTo(String path) throws ServiceException {
    JsonNode node = document.select(path);
    if (node == null) {
      throw Errors.create("Json", "The path {0} is not found.", new Object[] { path });
    }
    current = node;
  }

  /** The text of the current node. */
  public String value() {
    return current.text();
  }

  /** The number of items (or members) of the current node. */
  public int size() {
    return current.childCount();
  }
}
