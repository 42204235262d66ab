package DorbeNix;

import java.util.Arrays;

public class MedianFunction implements AggregateFunction {

   @Override
   public String aggregate(String[] values, String[] types) throws ServiceException {
      // values.length is read before the null check in the loop, so null input fails here.
      double[] arr = new double[values.length];
      for (int i = 0; values != null && i < values.length; i++) {
         // Unparseable entries count as 0.0 and still affect the median.
         arr[i] = TextUtil.toDouble(values[i], 0.0);
      }
      // sort array
      Arrays.sort(arr);
      double median;
      if (arr.length % 2 == 1) {
         median = arr[(arr.length - 1) / 2];
      }
      else {
         int mid = arr.length / 2;
         // An even count averages the two middle values: [1,2,4,9] gives 3.0. Empty input fails at
         // this index.
         median = (arr[mid - 1] + arr[mid]) / 2;
      }
      return TextUtil.formatNumber(median);
   }

}
