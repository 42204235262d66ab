/*
 * Tests the SQL-style functions in two families. ScalarFunction implementations take an
 * EvaluationContext and Object arguments and return typed values. The other classes take String
 * arrays through evaluate or aggregate and return strings. Failures surface as ServiceException,
 * and the tests check its code: "Function" for a bad value, "Conversion" for an unreadable date,
 * and the function's own name for a wrong argument count and for bad input to the string family.
 * The helpers call a scalar function with a context that has no conversion options and no log, and
 * return the code of the exception thrown.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class FunctionsTest {
  /**
   * No conversion options and no log supplier, so no date reformatting and no logging happen.
   */
  private static final EvaluationContext PLAIN = new EvaluationContext(null, null);
  private static final String ITEMS = "{\"items\":[{\"qty\":1},{\"qty\":2},{\"qty\":4}]}";

  private static Object call(ScalarFunction f, Object... args) throws Exception {
    return f.evaluate(PLAIN, args);
  }

  /**
   * Fails the test unless a ServiceException is thrown, and returns its code.
   */
  private static String code(Executable e) {
    return assertThrows(ServiceException.class, e).getCode();
  }

  @Test
  void square() throws Exception {
    // An int argument still gives a double. Null in gives null out.
    assertEquals(9.0, call(new SquareFunction(), 3));
    assertNull(call(new SquareFunction(), (Object) null));
  }

  @Test
  void space() throws Exception {
    assertEquals("   ", call(new SpaceFunction(), 3));
    // A negative count gives an empty string, not an error.
    assertEquals("", call(new SpaceFunction(), -2));
  }

  @Test
  void str() throws Exception {
    // STR(value, width, decimals): -12.345 rounds to -12.35. Those 6 characters fit in width 8 and
    // come back without padding.
    assertEquals("-12.35", call(new StrFunction(), -12.345, 8, 2));
    // The whole part does not fit in the width: asterisks fill it.
    assertEquals("***", call(new StrFunction(), 12345, 3));
    // The sign counts toward the width: "-1234" needs 5 characters, more than 4.
    assertEquals("****", call(new StrFunction(), -1234, 4));
    // Rounded half away from zero at the digits shown, on the decimal value.
    assertEquals("3", call(new StrFunction(), 2.7));
    // Trailing zeros are kept: 1.999 at 2 decimals gives "2.00".
    assertEquals("2.00", call(new StrFunction(), 1.999, 10, 2));
    // "2.678" needs 5 characters but the width is 4, so the decimals shrink to 2 and the value
    // rounds to 2.68.
    assertEquals("2.68", call(new StrFunction(), 2.678, 4, 3));
    assertEquals("1.13", call(new StrFunction(), 1.13, 10, 2));
    assertEquals("0.13", call(new StrFunction(), 0.125, 10, 2));
    // No room for the point and a digit: the whole part alone, rounded.
    assertEquals("99", call(new StrFunction(), 98.76, 3, 1));
    // Non-numeric text and a negative width give code "Function". A width of 0 gives null.
    assertEquals("Function", code(() -> call(new StrFunction(), "abc")));
    assertEquals("Function", code(() -> call(new StrFunction(), 1, -1)));
    assertNull(call(new StrFunction(), 1, 0));
  }

  @Test
  void position() throws Exception {
    // The position counts from 1, and 0 means not found.
    assertEquals(2, call(new PositionFunction(), "b", "abc"));
    assertEquals(0, call(new PositionFunction(), "z", "abc"));
  }

  @Test
  void patIndex() throws Exception {
    // As in SQL LIKE: '%' at both ends means anywhere, "b" alone must equal the whole text, and
    // "%b" must end the text.
    assertEquals(2, call(new PatIndexFunction(), "%b%", "abc"));
    assertEquals(0, call(new PatIndexFunction(), "b", "abc"));
    assertEquals(3, call(new PatIndexFunction(), "%c", "abc"));
    assertEquals(1, call(new PatIndexFunction(), "a_%", "abc"));
    assertEquals(0, call(new PatIndexFunction(), "%b", "abc"));
    // An empty pattern or a null text gives null.
    assertNull(call(new PatIndexFunction(), "", "abc"));
    assertNull(call(new PatIndexFunction(), "%a%", null));
    // '_' is one character, an inner '%' any run; other characters stand for themselves.
    assertEquals(0, call(new PatIndexFunction(), "%e_o%", "hello"));
    assertEquals(3, call(new PatIndexFunction(), "%l_o%", "hello"));
    // '_' also matches a newline.
    assertEquals(2, call(new PatIndexFunction(), "%b_d%", "ab\nd"));
    assertEquals(2, call(new PatIndexFunction(), "%b%d%", "abcd"));
    // '.' and '(' are literal, not regex syntax.
    assertEquals(0, call(new PatIndexFunction(), "%.%", "abc"));
    assertEquals(2, call(new PatIndexFunction(), "%(%", "f(x)"));
    // Brackets form a character set: "[0-9]" matches the '3' at position 3.
    assertEquals(3, call(new PatIndexFunction(), "%[0-9]%", "ab3"));
    // With no '%' at either end the pattern matches the whole text.
    assertEquals(1, call(new PatIndexFunction(), "hello", "hello"));
  }

  @Test
  void jsonEscape() throws Exception {
    // Quotes and newlines become \" and \n.
    assertEquals("say \\\"hi\\\"\\nbye", call(new JsonEscapeFunction(), "say \"hi\"\nbye"));
    assertEquals("Function", code(() -> call(new JsonEscapeFunction(), 5)));
  }

  @Test
  void isNull() throws Exception {
    // A null or empty first argument yields the second.
    assertEquals("b", call(new IsNullFunction(), null, "b"));
    assertEquals("b", call(new IsNullFunction(), "", "b"));
    assertEquals("a", call(new IsNullFunction(), "a", "b"));
    EvaluationContext utc = new EvaluationContext(new ConvertOptions("yyyy-MM-dd HH:mm", "UTC"), null);
    // With a format and zone UTC, a date-time fallback is reformatted: 23:30 at -02:00 is 01:30 on
    // the next day in UTC.
    assertEquals("2024-03-06 01:30", new IsNullFunction().evaluate(utc, new Object[] {null, "2024-03-05T23:30:00-02:00"}));
    // A value that is no date is kept as it is.
    assertEquals(5, new IsNullFunction().evaluate(utc, new Object[] {"", 5}));
  }

  @Test
  void negate() throws Exception {
    NegateFunction f = new NegateFunction();
    // Short.MIN_VALUE widens to int, so its negation 32768 fits. Integer.MIN_VALUE wraps back to
    // itself. Long, float, double and BigDecimal keep their types.
    assertEquals(32768, call(f, Short.MIN_VALUE));
    assertEquals(-7, call(f, 7));
    assertEquals(Integer.MIN_VALUE, call(f, Integer.MIN_VALUE));
    assertEquals(-7L, call(f, 7L));
    assertEquals(-2.5, call(f, 2.5));
    assertEquals(-2.5f, call(f, 2.5f));
    assertEquals(new BigDecimal("-1.25"), call(f, new BigDecimal("1.25")));
    assertNull(call(f, (Object) null));
    // Text is not accepted as a number, even when it holds digits.
    assertEquals("Function", code(() -> call(f, "7")));
  }

  @Test
  void minuteAndMonthName() throws Exception {
    // A date-time in text is parsed. MONTHNAME gives the full English month name.
    assertEquals(42, call(new MinuteFunction(), "2024-03-05 10:42:00"));
    assertEquals("March", call(new MonthNameFunction(), "2024-03-05 10:42:00"));
    assertEquals("December", call(new MonthNameFunction(), DateTimeValue.parse("2024-12-01", false, true)));
    assertNull(call(new MinuteFunction(), (Object) null));
    // Null and empty input give null. Text that is no date gives code "Conversion".
    assertNull(call(new MonthNameFunction(), ""));
    assertEquals("Conversion", code(() -> call(new MinuteFunction(), "noon")));
  }

  @Test
  void sysDateTime() throws Exception {
    DateTimeValue now = (DateTimeValue) call(new SysDateTimeFunction());
    OffsetDateTime t = OffsetDateTime.parse(now.format("yyyy-MM-dd'T'HH:mm:ss.fffZ"));
    // The result must be within one second of the system clock.
    assertTrue(Duration.between(t, OffsetDateTime.now()).abs().toMillis() < 1000);
  }

  @Test
  void jsonSumAndAverage() throws Exception {
    // "[x]" visits every element: 1 + 2 + 4 = 7, and the average is 7 / 3. Text and a JsonCursor
    // both work, and empty text gives null.
    assertEquals(7.0, call(new JsonSumFunction(), ITEMS, "items[x].qty"));
    assertEquals(7.0 / 3, call(new AverageFunction(), ITEMS, "items[x].qty"));
    assertEquals(7.0, call(new JsonSumFunction(), new JsonCursor(ITEMS), "items[x].qty"));
    assertNull(call(new JsonSumFunction(), "", "items[x].qty"));
  }

  @Test
  void jsonPathForms() throws Exception {
    JsonSumFunction sum = new JsonSumFunction();
    // Without a leading '/' indexes count from 0, with one from 1.
    assertEquals(2.0, call(sum, ITEMS, "items[1].qty"));
    assertEquals(1.0, call(sum, ITEMS, "/items[1]/qty"));
    // Ranges are inclusive and may be open at the end: elements 1 and 2 give 2 + 4 = 6. A "$."
    // prefix is allowed.
    assertEquals(6.0, call(sum, ITEMS, "items[1..2].qty"));
    assertEquals(6.0, call(sum, ITEMS, "items[1..].qty"));
    assertEquals(6.0, call(sum, ITEMS, "$.items[1..].qty"));
    // A top-level array is walked with a bare "[x]".
    assertEquals(3.0, call(sum, "[{\"qty\":1},{\"qty\":2}]", "[x].qty"));
    // An index past the end gives null in the text form.
    assertNull(call(sum, ITEMS, "items[7].qty"));
    // A path without brackets names one value.
    assertEquals(2.0, call(sum, "{\"a\":1,\"b\":2}", "b"));
    assertEquals(2.0, call(new AverageFunction(), "{\"a\":1,\"b\":2}", "b"));
    // An average over nulls only is null.
    assertNull(call(new AverageFunction(), "{\"items\":[{\"qty\":null}]}", "items[x].qty"));
    // Non-numeric values and malformed JSON give code "Function".
    assertEquals("Function", code(() -> call(sum, "{\"items\":[{\"qty\":\"many\"}]}", "items[x].qty")));
    assertEquals("Function", code(() -> call(new AverageFunction(), "{\"items\":[{\"qty\":\"x\"}]}", "items[x].qty")));
    assertEquals("Function", code(() -> call(sum, "{\"items\":[", "items[x].qty")));
  }

  @Test
  void jsonCursorSum() throws Exception {
    JsonSumFunction sum = new JsonSumFunction();
    String nested = "{\"a\":[{\"b\":[{\"q\":1},{\"q\":2}]},{\"b\":[{\"q\":3}]}],\"n\":5}";
    // Nested wildcards multiply out: 1 + 2 + 3 = 6.
    assertEquals(6.0, call(sum, new JsonCursor(nested), "a[x].b[x].q"));
    assertEquals(5.0, call(sum, new JsonCursor(nested), "$.n"));
    // In the cursor form a missing path sums to 0.0, where the text form gives null.
    assertEquals(0.0, call(sum, new JsonCursor(nested), "missing"));
    // Without a path the top-level members are summed, as in the text form.
    assertEquals(3.0, call(sum, new JsonCursor("{\"a\":1,\"b\":2}")));
    // A failure is logged at level 3 and gives null.
    List<String> logged = new ArrayList<>();
    // The stub log records level, code and formatted text, so the test can check one entry.
    EventLog log = (level, code, text, args) -> logged.add(level + " " + code + " " + Errors.format(text, args));
    EvaluationContext ctx = new EvaluationContext(null, () -> log);
    // A failing path over a cursor is logged and yields null instead of throwing.
    assertNull(sum.evaluate(ctx, new Object[] {new JsonCursor(nested), "none[x].q"}));
    assertEquals(1, logged.size());
    assertTrue(logged.get(0).startsWith("3 Function JSON_SUM: "), logged.get(0));
  }

  @Test
  void stringFunctions() throws Exception {
    // The code point comes back as text, and no argument gives "0".
    assertEquals("65", new AsciiFunction().evaluate(new String[] {"A"}));
    assertEquals("0", new AsciiFunction().evaluate(new String[0]));
    assertEquals("1.0", new CosineFunction().evaluate(new String[] {"0"}));
    assertEquals(String.valueOf(Math.PI / 4), new AtanFunction().evaluate(new String[] {"1"}));
    // MATCH gives the 1-based position of the second array's value in the first, and "-1" when
    // absent. A null entry does not stop the search.
    assertEquals("2", new MatchFunction().aggregate(new String[] {"a", "b"}, new String[] {"b"}));
    assertEquals("-1", new MatchFunction().aggregate(new String[] {"a", null}, new String[] {"B"}));
    // In this family a bad number gives the function's name as the code.
    assertEquals("COS", code(() -> new CosineFunction().evaluate(new String[] {"x"})));
    assertEquals("ATAN", code(() -> new AtanFunction().evaluate(new String[] {"one"})));
  }

  @Test
  void aggregates() throws Exception {
    // With an even count the two middle values are averaged: 1, 2, 4, 9 gives (2 + 4) / 2 = 3.
    // With an odd count, 1, 4, 9 gives 4.
    assertEquals("3", new MedianFunction().aggregate(new String[] {"9", "1", "4", "2"}, null));
    assertEquals("4", new MedianFunction().aggregate(new String[] {"9", "1", "4"}, null));
    // NULL values are skipped; with no values the median is null.
    assertEquals("4", new MedianFunction().aggregate(new String[] {"4", null, "6", "1"}, null));
    assertNull(new MedianFunction().aggregate(new String[0], null));
    assertNull(new MedianFunction().aggregate(null, null));
    ModeAggregator mode = new ModeAggregator();
    // Values 1 and 3 tie at two each. The second argument changes the answer: "2" gives 3, "0"
    // gives 1, and "3" gives empty.
    String[] values = {"1", "1", "3", "3", "2"};
    assertEquals("3", mode.aggregate(values, new String[] {"2"}));
    assertEquals("1", mode.aggregate(values, new String[] {"0"}));
    assertEquals("", mode.aggregate(values, new String[] {"3"}));
    // With no repeated value the mode is empty. Nulls are ignored, so 3, 3, 5 gives 3, and 3, 5
    // gives empty.
    assertEquals("", mode.aggregate(new String[] {"1", "2", "3"}, null));
    assertEquals("3", mode.aggregate(new String[] {"3", null, "3", "5"}, null));
    assertEquals("", mode.aggregate(new String[] {"3", null, "5"}, null));
  }

  @Test
  void wrongArgumentCounts() {
    // Each group breaks its own arity rule: one-argument functions get two, two-argument functions
    // get one, and the JSON aggregates get none. The code is always the function's name.
    ScalarFunction[] one = {new SquareFunction(), new SpaceFunction(), new NegateFunction(),
        new JsonEscapeFunction(), new MinuteFunction(), new MonthNameFunction()};
    for (ScalarFunction f : one) {
      assertEquals(f.getName(), code(() -> call(f, 1, 2)));
    }
    ScalarFunction[] two = {new IsNullFunction(), new PositionFunction(), new PatIndexFunction()};
    for (ScalarFunction f : two) {
      assertEquals(f.getName(), code(() -> call(f, 1)));
    }
    ScalarFunction[] upToTwo = {new JsonSumFunction(), new AverageFunction()};
    for (ScalarFunction f : upToTwo) {
      assertEquals(f.getName(), code(() -> call(f)));
    }
    // STR takes at most three arguments, SYSDATETIME none, COS and ATAN exactly one, and MATCH a
    // non-empty second array.
    assertEquals("STR", code(() -> call(new StrFunction(), 1, 2, 3, 4)));
    assertEquals("SYSDATETIME", code(() -> call(new SysDateTimeFunction(), 1)));
    assertEquals("COS", code(() -> new CosineFunction().evaluate(new String[0])));
    assertEquals("ATAN", code(() -> new AtanFunction().evaluate(new String[] {"1", "2"})));
    assertEquals("MATCH", code(() -> new MatchFunction().aggregate(new String[] {"a"}, new String[0])));
  }
}
