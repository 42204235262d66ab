package DorbeNix;

/**
 * Returns the 1-based position of levels[0] in skipErrors, or -1 when it is absent. For example,
 * ["a","b"] with "b" returns "2".
 */
public class MatchFunction extends Object implements AggregateFunction {
    @Override
    public String aggregate(String[] skipErrors, String[] levels) throws ServiceException  {
        if (levels.length < 1) {
            throw new ServiceException(TextUtil.functionName(this), "You must set one parameter.");
        }
        for (int index = 0; index < skipErrors.length; index++) {
            // Null entries are skipped, and the comparison is case-sensitive.
            if (skipErrors[index] != null && skipErrors[index].equals(levels[0])) {
                return TextUtil.formatNumber(index + 1);
            }
        }
        return TextUtil.formatNumber(-1);
    }
}
