package DorbeNix;

/** A SQL function over a list of values and its parameters (such as a rank) that gives a text. */
public interface AggregateFunction {
  /**
   * Each call gets the whole list of values at once.
   */
  String aggregate(String[] values, String[] params) throws ServiceException;
}
