package DorbeNix;

/** A cursor that tells its arguments (columns) and gives values by column name or argument index. */
interface CursorAccess {
  ColumnInfo[] getArguments();

  /** The value of the named column in the given row. */
  Object getValue(String name, int row) throws Exception;

  /** The value of the argument at the index in the current row. */
  Object getValueAt(int argIndex) throws Exception;
}
