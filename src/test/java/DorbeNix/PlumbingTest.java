/*
 * Tests the query plumbing. QueryExecutor passes request options to commands that accept them, and
 * logs a warning when they are refused or not supported. DelegatingCursor forwards reads to an
 * inner cursor and reports them to a CursorTracker until it is closed. The typed lists cast their
 * items on read, and TypedSetter encodes strings and longs with a mode for each entry. Row
 * fixtures come from the rows helper, which turns a flat argument list into Id/Name DataRows.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PlumbingTest {
  private static final ColumnInfo[] COLUMNS = {new ColumnInfo("Id"), new ColumnInfo("Name")};

  /**
   * Reads the arguments in pairs, index i as Id and i+1 as Name, so rows("1", "Inbox") gives one
   * row; it expects an even count.
   */
  private static ResultRowList rows(String... idNamePairs) {
    ResultRowList rows = new ResultRowList();
    for (int i = 0; i < idNamePairs.length; i += 2) {
      DataRow row = new DataRow();
      row.set("Id", idNamePairs[i]);
      row.set("Name", idNamePairs[i + 1]);
      rows.add(row);
    }
    return rows;
  }

  @Test
  void executorPassesOptionsOrLogsQueryIgnored() throws Exception {
    List<String> log = new ArrayList<String>();
    // Each message is recorded as its level, a space and the text formatted with its arguments, so
    // the assertions below can compare whole lines.
    QueryLog queryLog = (code, level, text, args) -> log.add(level + " " + Errors.format(text, args));
    QueryStatement statement = new QueryStatement(COLUMNS);
    QueryRequest request = new QueryRequest("SELECT * FROM Folders", new RequestOptions("MaxRows=5"));
    List<String> taken = new ArrayList<String>();

    // Casting the method reference to OptionedCommand makes the executor take the options path;
    // the raw option text "MaxRows=5" is passed through unchanged and nothing is logged.
    ResultCursor cursor = new QueryExecutor().run((OptionedCommand) taken::add, request, statement, queryLog);
    assertEquals(List.of("MaxRows=5"), taken);
    assertTrue(log.isEmpty());
    // The returned cursor exposes the statement's columns through CursorAccess even though it has
    // no rows.
    assertArrayEquals(COLUMNS, ((CursorAccess) cursor).getArguments());
    assertFalse(cursor.next());

    // When the command throws ServiceException on its options, the executor logs a warning
    // carrying the exception's message and still returns an empty cursor.
    OptionedCommand refusing = options -> {
      throw new ServiceException("400", "Options are not accepted");
    };
    cursor = new QueryExecutor().run(refusing, request, statement, queryLog);
    assertFalse(cursor.next());
    // A plain Command is not an OptionedCommand, so it cannot take options; its warning line ends
    // with an empty reason after the period.
    cursor = new QueryExecutor().run(new Command() {}, request, statement, queryLog);
    assertFalse(cursor.next());
    assertArrayEquals(COLUMNS, ((CursorAccess) cursor).getArguments());
    assertEquals(List.of(
        LogLevels.WARNING + " Query Ignored: \"SELECT * FROM Folders\". Options are not accepted",
        LogLevels.WARNING + " Query Ignored: \"SELECT * FROM Folders\". "), log);

    // A request without options gives a command that takes them nothing, and logs nothing.
    taken.clear();
    // With null options nothing is passed, and the log stays at the two earlier warnings.
    new QueryExecutor().run((OptionedCommand) taken::add, new QueryRequest("SELECT 1", null), statement, queryLog);
    assertTrue(taken.isEmpty());
    assertEquals(2, log.size());
  }

  @Test
  void delegatingCursorHandsOnReadsAndTracksThemWhileOpen() throws Exception {
    List<String> tracked = new ArrayList<String>();
    CursorTracker tracker = (position, kind, count) -> tracked.add(position + ":" + kind + ":" + count);
    // build(0) starts the cursor at the first row, and get() yields the cursor itself.
    ResultCursor inner = new CursorBuilder(new QueryStatement(COLUMNS), rows("1", "Inbox", "2", "Sent")).build(0).get();
    DelegatingCursor cursor = new DelegatingCursor(null, inner, tracker);
    assertArrayEquals(COLUMNS, cursor.getArguments());
    assertTrue(cursor.next());
    assertEquals("Inbox", cursor.getValueAt(1));
    assertTrue(cursor.next());
    assertEquals("Sent", cursor.getValueAt(1));
    assertEquals("1", cursor.getValue("Id", 0));
    assertFalse(cursor.next());
    // Only the getValueAt and getValue reads are tracked, one entry each, at positions 0, 1 and 1;
    // the next() calls add nothing.
    assertEquals(List.of("0:3:1", "1:3:1", "1:3:1"), tracked);
    // After close, next() returns false and reads still reach the inner rows, but the tracker
    // receives nothing more, so it stays at three entries.
    cursor.close();
    assertFalse(cursor.next());
    assertEquals("Inbox", cursor.getValue("Name", 0));
    assertEquals(3, tracked.size());

    // This inner cursor implements only next and close, so the wrapper falls back to an empty
    // column array and null values, and reports none of these reads to the tracker.
    ResultCursor plain = new ResultCursor() {
      public boolean next() {
        return true;
      }

      public void close() {
      }
    };
    DelegatingCursor bare = new DelegatingCursor(null, plain, tracker);
    assertEquals(0, bare.getArguments().length);
    assertTrue(bare.next());
    assertNull(bare.getValue("Id", 0));
    assertNull(bare.getValueAt(0));
    assertEquals(3, tracked.size());

    // A builder's cursor starts at the row it is built for.
    ResultCursor fromSecond = new CursorBuilder(new QueryStatement(COLUMNS), rows("1", "Inbox", "2", "Sent")).build(1).get();
    assertTrue(fromSecond.next());
    assertEquals("2", ((CursorAccess) fromSecond).getValueAt(0));
    assertFalse(fromSecond.next());
  }

  @Test
  void listsGiveBackTheirItemsAndRefuseOtherKinds() {
    // ResultRowList accepts any object on add, but getRow casts, so the string at index 1 fails
    // with ClassCastException; get("name") still finds the "Name" value.
    ResultRowList rowList = rows("1", "Inbox");
    rowList.add("not a row");
    assertEquals("Inbox", rowList.getRow(0).get("name"));
    assertThrows(ClassCastException.class, () -> rowList.getRow(1));

    ValueList values = new ValueList();
    DataItem item = new DataItem();
    values.add(item);
    values.add(7);
    assertSame(item, values.getItem(0));
    assertThrows(ClassCastException.class, () -> values.getItem(1));

    // getBoolean casts and unboxes, so a String element fails the cast and a null element fails
    // with NullPointerException.
    BooleanList booleans = new BooleanList();
    booleans.add(Boolean.TRUE);
    booleans.add("true");
    booleans.add(null);
    assertTrue(booleans.getBoolean(0));
    assertThrows(ClassCastException.class, () -> booleans.getBoolean(1));
    assertThrows(NullPointerException.class, () -> booleans.getBoolean(2));

    // setItems keeps the very list it is given, so an item added afterwards shows through
    // getItems.
    NamedItemList named = new NamedItemList();
    List<NamedItem> items = new ArrayList<NamedItem>();
    named.setName("Tabs");
    named.setItems(items);
    items.add(new NamedItem());
    assertEquals("Tabs", named.getName());
    assertSame(items, named.getItems());
    assertEquals(1, named.getItems().size());
  }

  @Test
  void typedSetterStoresStringsAndLongsWithTheirModes() {
    // After one string and one long, the setter reports type id 41 and flags 192. Each append
    // becomes an entry: the string as UTF-8 bytes with mode 0, and the long as eight big-endian
    // bytes with mode 1, so 258 (0x0102) ends in bytes 1, 2.
    TypedSetter setter = new TypedSetter();
    setter.appendString("Inbox");
    setter.appendLong(258L);
    assertEquals(41, setter.getTypeId());
    assertEquals(192, setter.getFlags());
    List<ValueRecord.Entry> entries = setter.getEntries();
    assertEquals(2, entries.size());
    assertArrayEquals("Inbox".getBytes(StandardCharsets.UTF_8), entries.get(0).value());
    assertEquals(0, entries.get(0).mode());
    assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 1, 2}, entries.get(1).value());
    assertEquals(1, entries.get(1).mode());
  }
}
