package DorbeNix;

/** The kind of statement a query serves. */
public enum OperationType {
  /**
   * RestQueryContext builds its EnvelopeSearchQuery with SELECT.
   */
  SELECT, INSERT, UPDATE, DELETE
}
