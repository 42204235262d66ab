package DorbeNix;

/** The comparison of a filter: column = value or column IN (values). */
public enum CompareOp {
  EQUAL, IN
}
