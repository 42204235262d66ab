package DorbeNix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModeAggregator implements AggregateFunction
{
  @Override
  public String aggregate(String[] params, String[] paramMetadata) throws ServiceException 
  {
    ArrayList modes = new ArrayList();
    int options = 1;
    if(paramMetadata != null && paramMetadata.length > 0)
    {
      // Which mode to return by rank, at least 1.
      options = TextUtil.toInt(paramMetadata[0], 1);
      if(options < 1) options = 1;
    }
    Hashtable m = new Hashtable();
    int maxCount = 0;

    for(int i = 0; params != null && i < params.length; i++) 
    {
      String s = params[i];
      if(s == null) continue; // NULL values are skipped
      int count = 1;
      if(m.containsKey(s)) 
      {
        count = TextUtil.toInt(m.get(s).toString(), 0) + 1;
      }
      m.put(s, count);
      if(count > maxCount)
        maxCount = count;
    }
    for(Enumeration e = m.keys(); e.hasMoreElements();) 
    {
      String key = (String)e.nextElement();
      // Collects every value tied for highest count.
      if(maxCount == TextUtil.parseInt(m.get(key).toString())) 
      {
        modes.add(key);
      }
    }
    double vals[] = new double[modes.size()];
    for(int i = 0; i < modes.size(); i++) 
    {
      // Values that fail to parse become 0.0, so numeric order may mix them.
      vals[i] = TextUtil.toDouble(modes.get(i).toString(), 0.0d);
    }
    Arrays.sort(vals);
    // Empty when all values are distinct (no mode) or fewer modes than the requested rank.
    if(params == null || maxCount < 2 || vals.length < options)
    {
      return "";
    }
    else 
    {
      // Example: 1,1,3,3,2 with rank 2 gives 3.
      return TextUtil.formatNumber(vals[options - 1]);
    }
  }
}
