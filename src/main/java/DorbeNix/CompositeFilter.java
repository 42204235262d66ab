/*
 * Runs two MessageFilters in turn over one message, giving each a fresh FilterResult.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.List;

class CompositeFilter implements MessageFilter
{
  private List<MessageFilter> filters = new ArrayList<MessageFilter>();
  /**
   * Runs first then second in order.
   */
  public CompositeFilter(MessageFilter first, MessageFilter second) 
  {
    filters.add(first);
    filters.add(second);
  }
  @Override
  public void process(FilterResult result) throws Exception
  {
    if(filters == null) 
      return;
    Destination[] dests = null;
    // Works on a copy so result only receives the final destinations.
    FilterResult step = new FilterResult(result.message, result.candidates);
    for(MessageFilter filter : filters) 
    {
      filter.process(step);
      // When a filter sets destinations, they become both the next filter's candidates and the
      // latest result; otherwise the candidates carry over unchanged. Example: the first sets
      // {A,B} and the second sets none, so result gets {A,B}. If neither sets any, result gets
      // null.
      if(step.destinations != null) 
      {
        dests = step.destinations;
        step = new FilterResult(result.message, dests);
      }
      else
      {
        step = new FilterResult(result.message, step.candidates);
      }
    }
    result.destinations = dests;
  }
}
