/*
 * Computes the mean of the strings that JsonSumFunction.collectPaths returns for the argument
 * texts. Each argument is first turned into a string by the converter. One value that is not
 * numeric aborts the whole call with an error built by Errors.create.
 */
package DorbeNix;

import java.sql.Types;
import java.util.Vector;

public class AverageFunction extends ScalarFunction {
    public AverageFunction() {
        super("JSON_AVG", Types.DOUBLE, 1, 2);
    }

    @Override
    public Object evaluate(EvaluationContext ec, Object[] values) throws Exception {
        checkArguments(values);

        String[] input = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            input[i] = converter.asString(values[i], null);
        }

        Vector<String> found = JsonSumFunction.collectPaths(input);
        double sum = 0.0;
        int count = 0;
        // null entries are skipped and do not count toward the average
        for (String text : found) {
            if (text != null) {
                count++;
                try {
                    // The trim lets padded values such as " 4 " parse.
                    sum += Double.parseDouble(text.trim());
                } catch (Exception e) {
                    throw Errors.create(
                            "Function",
                            Errors.format("The value {0} is not a numeric.",
                                    new Object[]{text}),
                            new Object[0]);
                }
            }
        }
        // With no non-null value there is nothing to divide by, so the result is null rather than
        // zero; values 2, 4 and null give count 2 and 3.0.
        if (count == 0) {
            return null;
        }
        return sum / count;
    }
}
