package DorbeNix;

import java.util.ArrayList;
import java.util.List;

class CompositeFilter implements MessageFilter
{
  private List<MessageFilter> filters = new ArrayList<MessageFilter>();
  /**
   * Runs f1 then f2 in order.
   */
  public CompositeFilter(MessageFilter f1, MessageFilter f2) 
  {
    filters.add(f1);
    filters.add(f2);
  }
  @Override
  public void process(FilterResult ex) throws Exception
  {
    if(filters == null) 
      return;
    Destination[] dests = null;
    // Works on a copy so ex only receives the final destinations.
    FilterResult textEx = new FilterResult(ex.message, ex.candidates);
    for(MessageFilter filter : filters) 
    {
      filter.process(textEx);
      if(textEx.destinations != null) 
      {
        // Destinations found by one filter become the candidates of the next.
        dests = textEx.destinations;
        textEx = new FilterResult(ex.message, dests);
      }
      else
      {
        textEx = new FilterResult(ex.message, textEx.candidates);
      }
    }
    // Null when no filter produced destinations.
    ex.destinations = dests;
  }
}
