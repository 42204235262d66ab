/*
 * Returns the rank-th smallest mode, with rank taken from params[0] (default 1, and never below
 * 1). Non-null values are counted, and every value tied at the highest count is parsed as a double
 * (unparsable gives 0.0). These are sorted ascending and formatted. The result is "" when values
 * is null, when no value occurs twice, or when there are fewer modes than rank. Example: 3,1,3,1,2
 * gives modes [1,3]; rank 2 returns 3.
 */
package DorbeNix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModeAggregator implements AggregateFunction
{
  @Override
  public String aggregate(String[] values, String[] params) throws ServiceException 
  {
    ArrayList modes = new ArrayList();
    int rank = 1;
    if(params != null && params.length > 0)
    {
      rank = TextUtil.toInt(params[0], 1);
      if(rank < 1) rank = 1;
    }
    Hashtable<String, Integer> counts = new Hashtable<>();
    int maxCount = 0;

    for(int i = 0; values != null && i < values.length; i++) 
    {
      String s = values[i];
      if(s == null) continue; // NULL values are skipped
      int count = 1;
      if(counts.containsKey(s)) 
      {
        count = TextUtil.toInt(counts.get(s).toString(), 0) + 1;
      }
      counts.put(s, count);
      if(count > maxCount)
        maxCount = count;
    }
    for(Enumeration<String> e = counts.keys(); e.hasMoreElements();) 
    {
      String key = e.nextElement();
      if(maxCount == TextUtil.parseInt(counts.get(key).toString())) 
      {
        modes.add(key);
      }
    }
    double vals[] = new double[modes.size()];
    for(int i = 0; i < modes.size(); i++) 
    {
      vals[i] = TextUtil.toDouble(modes.get(i).toString(), 0.0d);
    }
    Arrays.sort(vals);
    if(values == null || maxCount < 2 || vals.length < rank)
    {
      return "";
    }
    else 
    {
      return TextUtil.formatNumber(vals[rank - 1]);
    }
  }
}
