package DorbeNix;

/** Told of each row of an answer to a request; the row is the output of the context. */
public interface ResponseListener {
  /**
   * Called once per answer row, in answer order.
   */
  void applyResponse(OperationContext context) throws ServiceException;
}
