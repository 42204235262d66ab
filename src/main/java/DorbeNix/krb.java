package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/** INFORMATION_SCHEMA.COLLATIONS: the default collation of the one character set. */
class krb extends MetadataQuery {
  krb(ColumnInfo[] columns) {
    super(null, columns);
  }

  protected QueryResult execute() {
    List<DataRow> rows = new ArrayList<DataRow>();
    rows.add(row("COLLATION_NAME", brb.COLLATION, "CHARACTER_SET_NAME", brb.CHARSET, "IS_DEFAULT", "Yes"));
    return new ListResult(columns, rows, context);
  }
}
