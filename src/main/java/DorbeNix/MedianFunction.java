package DorbeNix;

import java.util.Arrays;

public class MedianFunction implements AggregateFunction {

   @Override
   public String aggregate(String[] values, String[] params) throws ServiceException {
      // NULL values are skipped; with none left the median is null.
      double[] arr = new double[values == null ? 0 : values.length];
      int n = 0;
      for (int i = 0; values != null && i < values.length; i++) {
         // Unparseable entries count as 0.0 and still affect the median.
         if (values[i] != null) arr[n++] = TextUtil.toDouble(values[i], 0.0);
      }
      if (n == 0) return null;
      arr = Arrays.copyOf(arr, n);
      // sort array
      Arrays.sort(arr);
      double median;
      if (arr.length % 2 == 1) {
         median = arr[(arr.length - 1) / 2];
      }
      else {
         int mid = arr.length / 2;
         // An even count averages the two middle values: [1,2,4,9] gives 3.0.
         median = (arr[mid - 1] + arr[mid]) / 2;
      }
      return TextUtil.formatNumber(median);
   }

}
