package DorbeNix;

import java.sql.Types;

/** The inputs of the built-in operations (.RSB scripts) and the kinds of their values. */
public final class FieldRegistry {
  private FieldRegistry() {
  }

  /** The inputs of the named operation, as its script lists them. */
  public static ColumnInfo[] getFields(OperationContext context, String operationName) throws ServiceException {
    // The context is not used; the columns come from the operation's script alone.
    return TableInfo.loadOperation(operationName).getColumns();
  }

  /** The ValueTypes kind of a java.sql.Types code; a text type gives the default. */
  public static int resolveType(int sqlType, int defaultType) {
    switch (sqlType) {
      case Types.INTEGER:
      case Types.BIGINT:
      case Types.DOUBLE:
      case Types.DECIMAL:
        return ValueTypes.NUMBER;
      case Types.BOOLEAN:
        return ValueTypes.BOOLEAN;
      // Text, date and every other code fall back to the caller's default.
      default:
        return defaultType;
    }
  }
}
