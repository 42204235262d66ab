package DorbeNix;

/**
 * Returns the 1-based position of params[0] in values, or -1 when it is absent. For example,
 * ["a","b"] with "b" returns "2".
 */
public class MatchFunction implements AggregateFunction {
    @Override
    public String aggregate(String[] values, String[] params) throws ServiceException  {
        if (params.length < 1) {
            throw new ServiceException(TextUtil.functionName(this), "You must set one parameter.");
        }
        for (int index = 0; index < values.length; index++) {
            // Null entries are skipped, and the comparison is case-sensitive.
            if (values[index] != null && values[index].equals(params[0])) {
                return TextUtil.formatNumber(index + 1);
            }
        }
        return TextUtil.formatNumber(-1);
    }
}
