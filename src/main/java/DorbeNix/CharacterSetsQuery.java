/*
 * Answers the character-set metadata query with a single fixed row for UTF-8, using the driver's
 * collation name and the platform's description of the charset.
 */
package DorbeNix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.CHARACTER_SETS: the one character set the driver's text is in, UTF-8. */
class CharacterSetsQuery extends MetadataQuery {
  static final String CHARSET = "utf8";
  static final String COLLATION = "utf8_general_ci";

  CharacterSetsQuery(ColumnInfo[] columns) {
    super(null, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    rows.add(row("CHARACTER_SET_NAME", CHARSET, "DEFAULT_COLLATE_NAME", COLLATION, "DESCRIPTION", StandardCharsets.UTF_8.displayName(),
        "MAXLEN", String.valueOf((int) StandardCharsets.UTF_8.newEncoder().maxBytesPerChar())));
    return new ListResult(columns, rows, statement);
  }
}
