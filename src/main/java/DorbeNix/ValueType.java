package DorbeNix;

/** The SQL types of a TypedValue. */
public enum ValueType {
  /**
   * The relative date ranges give their end values this type.
   */
  DATETIME
}
