/*
 * Tests the transfer components. As3Connection is checked through its connect, send and disconnect
 * flow and its option handling, with events captured by a dynamic-proxy listener.
 * LoggingConnectionListener is checked for its log lines and idle flags. The other tests cover
 * CompositeFilter, Compressor's chunked raw deflate and marker helpers, RateLimiter's counting,
 * BufferPool's size classes and reuse, and DeferredCall's single run that notifies its target.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransferTest {

  /** A transport that hears the connection: each event as "name arg,arg". */
  private static ConnectionListener recorder(List<String> events) {
    // The proxy answers every listener method with null, so it can stand only for methods that
    // return void or an object.
    return (ConnectionListener) Proxy.newProxyInstance(TransferTest.class.getClassLoader(),
        new Class<?>[] { ConnectionListener.class }, (p, m, args) -> {
          events.add(m.getName() + " " + Arrays.toString(args));
          return null;
        });
  }

  @Test
  void as3ConnectionSendsAFileAndReportsTheMessage(@TempDir Path dir) throws Exception {
    Path file = Files.writeString(dir.resolve("invoice.edi"), "ISA*00");
    Path log = dir.resolve("as3.log");
    List<String> events = new ArrayList<String>();
    // With no host set, connect fails, and sending before connect fails too.
    As3Connection c = new As3Connection(recorder(events), null);
    c.setSubject("Invoice");
    c.setRecipient("partnerA");
    c.setRecipient("partnerB");
    c.setUser("me");
    assertThrows(ConnectorException.class, () -> c.connect(), "no host");
    c.setHost("127.0.0.1");
    assertThrows(ConnectorException.class, () -> c.sendMessage(file.toString()), "not connected");
    // Setting an option returns an empty string; LogFilename makes the connection write the
    // message headers to that file.
    assertEquals("", c.option("LogFilename=" + log));
    c.connect();
    c.sendMessage(file.toString());
    assertThrows(ConnectorException.class, () -> c.sendMessage(dir.resolve("none").toString()));
    c.disconnect();
    // Events arrive as status 230 at connect, 226 after the send, then one onMessageStatus with
    // message id, code 226, a summary and the headers, and 221 at disconnect; the failed send of a
    // missing file adds no event.
    assertEquals("onStatus [230]", events.get(0));
    assertEquals("onStatus [226]", events.get(1));
    String status = events.get(2);
    assertTrue(status.startsWith("onMessageStatus [<"), status);
    assertTrue(status.matches("(?s).*, 226, Sent \\d+ bytes to me@127\\.0\\.0\\.1\r\nMessage-ID: <.*"), status);
    // Both setRecipient calls are kept and joined with a comma and a space in AS3-To, and every
    // header line ends in CRLF.
    assertTrue(status.contains("\r\nAS3-From: me\r\nAS3-To: partnerA, partnerB\r\nAS3-Version: 1.0\r\nSubject: Invoice\r\n"), status);
    assertEquals("onStatus [221]", events.get(3));
    assertEquals(4, events.size());
    assertTrue(Files.readString(log).contains("AS3-To: partnerA, partnerB\r\n"));
    // Without a listening transport the events are dropped.
    As3Connection quiet = new As3Connection(new Object(), null);
    quiet.setHost("localhost");
    quiet.connect();
    quiet.sendMessage(file.toString());
  }

  @Test
  void as3OptionsQueriedAndSet() throws Exception {
    // SignatureType and EncryptionType read as empty until RequireSign and RequireEncrypt are on,
    // then as SHA-256 and AES-256; RequireEncrypt=yes reads back as true, SignatureType=MD5 leaves
    // SHA-256, and option names match in any case.
    As3Connection c = new As3Connection(null, null);
    assertEquals("", c.option("SignatureType"));
    assertEquals("", c.option("EncryptionType"));
    // The base answers LogOptions, LogDebug, RequireSign and RequireEncrypt; the types follow.
    assertEquals("", c.option("RequireSign=true"));
    assertEquals("", c.option("RequireEncrypt=yes"));
    assertEquals("true", c.option("RequireSign"));
    assertEquals("true", c.option("RequireEncrypt"));
    assertEquals("", c.option("LogOptions=7"));
    assertEquals("7", c.option("LogOptions"));
    assertEquals("false", c.option("LogDebug"));
    assertEquals("SHA-256", c.option("SignatureType"));
    assertEquals("AES-256", c.option("EncryptionType"));
    assertEquals("", c.option("SignatureType=MD5"));
    assertEquals("SHA-256", c.option("signaturetype"));
    assertEquals("false", c.option("UseIPv6"));
    assertEquals("", c.option("UseIPv6=true"));
    assertEquals("true", c.option("UseIPv6"));
    assertEquals("", c.option("LogFilename"));
    assertEquals("", c.option("LogFilename=a.log"));
    assertEquals("a.log", c.option("LogFilename"));
    // Timeout defaults to 60, and getTimeout returns the value that was set, as an int.
    assertEquals("60", c.option("Timeout"));
    assertEquals("", c.option("Timeout=15"));
    assertEquals("15", c.option("Timeout"));
    assertEquals(15, c.getTimeout());
    assertEquals("false", c.option("MaskSensitive"));
    assertEquals("", c.option("MaskSensitive=true"));
    assertEquals("true", c.option("MaskSensitive"));
    // An option As3Connection doesn't know goes to the protocol.
    assertNull(c.option("PassiveMode"));
    assertEquals("", c.option("PassiveMode=true"));
    assertEquals("true", c.option("PassiveMode"));
  }

  @Test
  void loggingListenerWritesLinesAndKeepsIdleFlags() {
    ConnectionLogger logger = new ConnectionLogger();
    LoggingConnectionListener l = new LoggingConnectionListener(logger);
    // Lines take the form LEVEL :port [id] Event (address). Data in or out clears the idle flag
    // and a disconnect sets it again, while onError leaves it as it was.
    l.onConnected("c1", 4000, "10.0.0.9");
    assertFalse(logger.isIdle("c1"));
    l.onDisconnected("c1", 4000, "10.0.0.9");
    assertTrue(logger.isIdle("c1"));
    l.onDataIn("c1", new byte[1], 0, 1);
    assertFalse(logger.isIdle("c1"));
    l.onDisconnected("c1", 4000, "10.0.0.9");
    l.onDataOut("c1", new byte[1], 0, 1);
    assertFalse(logger.isIdle("c1"));
    l.onError("c1", 4000, "10.0.0.9");
    assertFalse(logger.isIdle("c1"));
    l.onDisconnected("c1", 4000, "10.0.0.9");
    l.onError("c1", 4000, "10.0.0.9");
    assertTrue(logger.isIdle("c1"));
    l.onConnectionRequest("127.0.0.1", 8080, new boolean[1]);
    l.onLog("c2", "hello");
    List<String> lines = logger.getLines();
    // onLog writes INFO and the text without port or id, and a connection request is written as a
    // plain sentence.
    assertEquals("INFO :4000 [c1] Connected (10.0.0.9)", lines.get(0));
    assertEquals("INFO :4000 [c1] Disconnected (10.0.0.9)", lines.get(1));
    assertEquals("ERROR :4000 [c1] Error (10.0.0.9)", lines.get(3));
    assertEquals("Incoming connection request from 127.0.0.1:8080.", lines.get(6));
    assertEquals("INFO hello", lines.get(7));
  }

  @Test
  void compositeFilterKeepsWhatBothFiltersKeep() throws Exception {
    Destination a = new Destination("a"), b = new Destination("b"), c = new Destination("c");
    // The composite keeps only the destinations that every filter keeps: the first drops a, the
    // second drops c, and b remains.
    MessageFilter notA = r -> r.destinations = Arrays.stream(r.candidates).filter(d -> d != a).toArray(Destination[]::new);
    MessageFilter notC = r -> r.destinations = Arrays.stream(r.candidates).filter(d -> d != c).toArray(Destination[]::new);
    FilterResult result = new FilterResult("msg", new Destination[] { a, b, c });
    new CompositeFilter(notA, notC).process(result);
    assertArrayEquals(new Destination[] { b }, result.destinations);
    // When no filter sets destinations, the result stays null.
    MessageFilter none = r -> { };
    result = new FilterResult("msg", new Destination[] { a, b });
    new CompositeFilter(none, none).process(result);
    assertNull(result.destinations);
  }

  @Test
  void compressorChunksInflateBackToTheInput() throws Exception {
    byte[] input = "the quick brown fox jumps over the lazy dog; the quick brown fox again".repeat(20).getBytes();
    Compressor compressor = new Compressor();
    // A non-final chunk ends with the deflate sync-flush marker 00 00 FF FF, so the first 500
    // bytes inflate on their own; the final chunk finishes the raw stream, which is checked with a
    // nowrap Inflater.
    byte[] first = compressor.compress(input, 0, 500, false);
    assertTrue(ByteArrayUtil.endsWith(first, new byte[] { 0, 0, (byte) 0xff, (byte) 0xff }));
    byte[] last = compressor.compress(input, 500, input.length - 500, true);
    Inflater inflater = new Inflater(true);
    inflater.setInput(first);
    byte[] out = new byte[input.length + 10];
    int n = inflater.inflate(out);
    assertArrayEquals(Arrays.copyOf(input, 500), Arrays.copyOf(out, n));
    inflater.setInput(last);
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    all.write(out, 0, n);
    n = inflater.inflate(out);
    all.write(out, 0, n);
    assertTrue(inflater.finished());
    assertArrayEquals(input, all.toByteArray());
    // toggleMarker strips the marker, or else appends one zero byte; addMarker never doubles it.
    byte[] body = { 1, 2, 3 };
    byte[] marked = Compressor.addMarker(body);
    assertArrayEquals(new byte[] { 1, 2, 3, 0, 0, (byte) 0xff, (byte) 0xff }, marked);
    // The same array comes back when the marker is already present.
    assertSame(marked, Compressor.addMarker(marked));
    assertArrayEquals(body, Compressor.toggleMarker(marked));
    assertArrayEquals(new byte[] { 1, 2, 3, 0 }, Compressor.toggleMarker(body));
    assertNull(Compressor.toggleMarker(null));
  }

  @Test
  void rateLimiterAllowsFromTheFifthHit() {
    // Four hits on a key are refused, and the fifth and later hits are allowed. The 2000-key loop
    // checks that counters shared among many keys never hold a key back past its fifth hit.
    RateLimiter limiter = new RateLimiter();
    for (int i = 0; i < 4; i++) {
      assertFalse(limiter.allow("four"));
      assertFalse(limiter.allow("five"));
    }
    assertTrue(limiter.allow("five"));
    assertTrue(limiter.allow("five"));
    // The sketch never counts under: every key hit five times is allowed on its fifth.
    for (int k = 0; k < 2000; k++) {
      for (int i = 0; i < 4; i++) {
        limiter.allow("key" + k);
      }
      assertTrue(limiter.allow("key" + k), "key" + k);
    }
  }

  @Test
  void bufferPoolPicksTheSmallestClassThatFits() {
    // Each request gets the smallest class at least its size: 10 goes to 16, 64 to 64 and 100 to
    // 256, while 1000, above the largest class, gets a buffer of capacity 1024.
    BufferPool pool = new BufferPool(16, 64, 256);
    assertEquals(16, pool.acquire(10).capacity());
    assertEquals(64, pool.acquire(64).capacity());
    assertEquals(256, pool.acquire(100).capacity());
    assertEquals(1024, pool.acquire(1000).capacity());
    PooledBuffer small = pool.acquire(10);
    PooledBuffer big = pool.acquire(1000);
    // Released buffers are handed out again by class, so 5 gets small back and 900 gets big back;
    // once taken, the class has no spare, and the next request gets a new buffer.
    pool.release(small);
    pool.release(big);
    assertSame(small, pool.acquire(5));
    assertSame(big, pool.acquire(900));
    assertNotSame(small, pool.acquire(5));
  }

  @Test
  void deferredCallRunsOnceAndWakesTheTarget() throws Exception {
    List<String> calls = new ArrayList<String>();
    // The statement's methods record their calls, and the setters on DeferredCall choose which one
    // the next execute invokes.
    DeferredStatement statement = new DeferredStatement() {
      public void h(int i) { calls.add("h " + i); }
      public void a(String s, String t, boolean c, long to, String x) { calls.add("a " + s + " " + t + " " + c + " " + to + " " + x); }
      public void a(int i, long l, byte[] d) { calls.add("a " + i + " " + l + " " + d.length); }
      public void g(int i) { calls.add("g " + i); }
    };
    Object target = new Object();
    DeferredCall call = new DeferredCall(statement, target);
    // The main thread holds the target's monitor and polls until the waiter is WAITING, so the
    // notify made by execute cannot come before the wait.
    Thread waiter = new Thread(() -> {
      synchronized (target) {
        try {
          target.wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    });
    synchronized (target) {
      waiter.start();
      while (waiter.getState() != Thread.State.WAITING) {
        target.wait(10);
      }
    }
    // Setting arguments makes the call busy until execute runs it; execute then notifies the
    // target, which lets the waiter finish within the join timeout.
    call.setIntArg(3);
    assertFalse(call.isIdle());
    call.execute();
    waiter.join(5000);
    assertFalse(waiter.isAlive());
    assertTrue(call.isIdle());
    call.setStringArgs("s", "t", true, 9L, "x");
    call.execute();
    call.setBytesArgs(2, 7L, new byte[5]);
    call.execute();
    call.setIndexAction(4);
    call.execute();
    // The second execute after setIndexAction adds nothing, so each setting runs once.
    call.execute();
    assertEquals(List.of("h 3", "a s t true 9 x", "a 2 7 5", "g 4"), calls);
    // createSession gives a session whose provider is the wrapper itself.
    ObjectWrapper wrapper = new ObjectWrapper("obj");
    assertSame(wrapper, wrapper.createSession().provider);
  }
}
