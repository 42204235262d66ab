package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** The User table: one row per user of the user catalog. */
class UserQuery extends MetadataQuery {
  private final UserCatalog users;

  UserQuery(UserCatalog users, ColumnInfo[] columns) {
    // No catalog list is needed. Rows come from the user catalog, in the order users were first
    // added.
    super(null, columns);
    this.users = users;
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    for (String user : users.users.keySet()) {
      rows.add(row("User", user));
    }
    return new ListResult(columns, rows, statement);
  }
}
