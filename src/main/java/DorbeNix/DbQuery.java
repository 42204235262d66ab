package DorbeNix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The db table: one row per database a user of the user catalog may use. */
class DbQuery extends MetadataQuery {
  private final UserCatalog users;

  DbQuery(UserCatalog users, ColumnInfo[] columns) {
    super(null, columns);
    this.users = users;
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    // One row per user and database; a user with no databases adds none.
    for (Map.Entry<String, List<String>> user : users.users.entrySet()) {
      for (String db : user.getValue()) {
        rows.add(row("Db", db, "User", user.getKey()));
      }
    }
    return new ListResult(columns, rows, statement);
  }
}
