package DorbeNix;

/** Turns the path forms of the JSON functions into JsonCursor paths. */
public final class PathConverter {
  private PathConverter() {
  }

  /** "$.items[x].qty", "/items[x]/qty" and "items[x].qty" all give "items[x]/qty". */
  public static String toJsonPath(String path) {
    String p = path.startsWith("$") ? path.substring(1) : path;
    // Every dot becomes a slash: "$.a.b" turns into "/a/b" before the one leading slash goes.
    p = p.replace('.', '/');
    return p.startsWith("/") ? p.substring(1) : p;
  }
}
