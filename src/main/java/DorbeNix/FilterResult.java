package DorbeNix;

/**
 * A message, the destinations it may go to, and those a filter kept (null until one does).
 */
class FilterResult {
  final String message;
  final Destination[] candidates;
  /**
   * Null means no filter has run yet, which differs from an empty array.
   */
  Destination[] destinations;

  FilterResult(String message, Destination[] candidates) {
    this.message = message;
    this.candidates = candidates;
  }
}
