package DorbeNix;

/**
 * Picks from a message's candidate destinations the ones it goes to.
 */
interface MessageFilter {
  /**
   * Puts the chosen candidates in result.destinations.
   */
  void process(FilterResult result) throws Exception;
}
