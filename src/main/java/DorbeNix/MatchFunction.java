package DorbeNix;

/**
 * Returns the 1-based position of levels[0] in skipErrors, or -1 when it is absent. For example,
 * ["a","b"] with "b" returns "2".
 */
public class MatchFunction extends Object implements StringFunction {
    @Override
    public String findIndex(String[] skipErrors, String[] levels) throws QueryException  {
        if (levels.length < 1) {
            throw new QueryException(Helpers.functionName(this), "You must set one parameter.");
        }
        for (int index = 0; index < skipErrors.length; index++) {
            // Null entries are skipped, and the comparison is case-sensitive.
            if (skipErrors[index] != null && skipErrors[index].equals(levels[0])) {
                return Helpers.intString(index + 1);
            }
        }
        return Helpers.intString(-1);
    }
}
