package DorbeNix;

import java.sql.Types;

/**
 * One column of a table, or one input or output of an operation, with the attributes of its
 * definition (xs:type, key, desc, other:* and the like) as options.
 */
public class ColumnInfo {
  private final String name;
  /**
   * A DataRow, so "xs:type" and "XS:TYPE" name the same option.
   */
  private final DataRow options = new DataRow();

  public ColumnInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** The attribute of the definition, such as "other:internalname", or null. */
  public String getOption(String option) {
    return options.get(option);
  }

  public void setOption(String option, String value) {
    options.set(option, value);
  }

  /** The java.sql.Types code of xs:type; a column without a type is a string. */
  public int getType() {
    // Lowercased first, so "Int" and "INT" match too; any type outside this list, such as "float",
    // reads as VARCHAR.
    String type = TextUtil.firstNonEmpty(getOption("xs:type"), "string").toLowerCase();
    switch (type) {
      case "integer":
      case "int":
        return Types.INTEGER;
      case "long":
        return Types.BIGINT;
      case "double":
        return Types.DOUBLE;
      case "decimal":
        return Types.DECIMAL;
      case "boolean":
      case "bool":
        return Types.BOOLEAN;
      case "date":
        return Types.DATE;
      case "time":
        return Types.TIME;
      case "datetime":
        return Types.TIMESTAMP;
      default:
        return Types.VARCHAR;
    }
  }

  /** True when the definition marks the column key="true". */
  public boolean isPrimaryKey() {
    return TextUtil.toBoolean(getOption("key"), false);
  }

  /** True when the column holds several values, as an aggregate (other:aggregate) does. */
  public boolean isMultiValued() {
    // Any non-empty value counts, whatever it says.
    return !TextUtil.isEmpty(getOption("other:aggregate"));
  }
}
