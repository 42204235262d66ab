package DorbeNix;

/** What gives the columns of a table. */
public interface ColumnSource {
  ColumnInfo[] getColumns();
}
