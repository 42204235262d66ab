package DorbeNix;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The user catalog: the user names, each with the databases it may use. */
class UserCatalog {
  final Map<String, List<String>> users = new LinkedHashMap<String, List<String>>();

  public void add(String user, String... databases) {
    // Adding a user again replaces its list but keeps the user's first position. List.of refuses
    // null databases and gives an unmodifiable list.
    users.put(user, List.of(databases));
  }
}
