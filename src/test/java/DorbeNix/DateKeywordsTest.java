/*
 * Checks the relative date ranges, the time converter and DateTimeValue parsing against the
 * current clock and fixed text. Each range runs from midnight of its first day to midnight just
 * past its last day, and both ends are DATETIME text.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;
import org.junit.jupiter.api.Test;

class DateKeywordsTest {
  private static final QueryContext CONTEXT = new QueryContext();

  private static void assertRange(RelativeDateRange range, LocalDate start, LocalDate end) {
    assertEquals(start + " 00:00:00", range.getStart().getValue());
    assertEquals(end + " 00:00:00", range.getEnd().getValue());
    assertEquals(ValueType.DATETIME, range.getEnd().getType());
  }

  @Test
  void today() {
    LocalDate today = LocalDate.now();
    assertRange(new TodayDateFunction(CONTEXT), today, today.plusDays(1));
  }

  @Test
  void thisQuarter() {
    LocalDate today = LocalDate.now();
    // The first month of the current quarter: month 5 gives (5-1)/3*3+1 = 4, and the range ends
    // three months later.
    LocalDate start = LocalDate.of(today.getYear(), (today.getMonthValue() - 1) / 3 * 3 + 1, 1);
    assertRange(new ThisQuarterRange(CONTEXT), start, start.plusMonths(3));
  }

  @Test
  void thisYear() {
    int year = LocalDate.now().getYear();
    assertRange(new ThisYearRange(CONTEXT), LocalDate.of(year, 1, 1), LocalDate.of(year + 1, 1, 1));
  }

  @Test
  void timeText() throws Exception {
    TimeValueConverter converter = new TimeValueConverter();
    // Time text keeps or drops its fraction according to the third argument, and a date with a
    // time gives its time part. A number comes back as an Integer and null stays null, while raw
    // returns the text unchanged.
    assertEquals("10:05:07", converter.convert("10:05:07", 12, 8));
    assertEquals("10:05:07.250", converter.convert("10:05:07.250", 12, 12));
    assertEquals("23:59:00", converter.convert("2024-03-05 23:59:00", 12, 8));
    assertEquals(42, converter.convert("42", 4, 0));
    assertEquals(null, converter.convert(null, 12, 8));
    assertThrows(ServiceException.class, () -> converter.convert("10:65", 12, 8));
    converter.raw = true;
    assertEquals("10:05:07.250", converter.convert("10:05:07.250", 12, 8));
  }

  @Test
  void dateTimeText() throws Exception {
    // The form EnvelopeSearchQuery sends: seven fraction digits and the zone offset.
    assertEquals("2024-03-05T10:42:00.2500000+01:00",
        DateTimeValue.parse("2024-03-05T10:42:00.25+01:00", false, true).format("yyyy-MM-dd'T'HH:mm:ss.fffffffZ"));
    // Seven f's pad .25 to .2500000. With the second argument true, a date alone reads as midnight
    // at offset +00:00.
    assertEquals("2024-03-05T00:00:00.0000000+00:00",
        DateTimeValue.parse("2024-03-05", true, true).format("yyyy-MM-dd'T'HH:mm:ss.fffffffZ"));
    // With the third argument false, unreadable text yields null; with it true, it raises a
    // ServiceException with code Conversion.
    assertEquals(null, DateTimeValue.parse("March", false, false));
    assertEquals("Conversion", assertThrows(ServiceException.class,
        () -> DateTimeValue.parse("March", false, true)).getCode());
  }
}
