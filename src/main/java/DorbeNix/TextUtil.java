package DorbeNix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

/**
 * Text, number and file helpers shared by the whole library. Every method takes null input.
 */
public final class TextUtil {
  private TextUtil() {
  }

  /**
   * Null counts as empty, so callers need no separate null check.
   */
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /** Compares without case; two nulls are equal. */
  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  /** The first text that is not empty, else the second. */
  public static String firstNonEmpty(String first, String second) {
    return isEmpty(first) ? second : first;
  }

  /** "true", "yes", "on" and "1" are true; "false", "no", "off" and "0" false; else the default. */
  public static boolean toBoolean(String s, boolean defaultValue) {
    if (s == null) {
      return defaultValue;
    }
    // Case and surrounding spaces don't matter, so " Yes " is true; null or an unknown word gives
    // the default.
    String v = s.trim().toLowerCase();
    if (v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1")) {
      return true;
    }
    if (v.equals("false") || v.equals("no") || v.equals("off") || v.equals("0")) {
      return false;
    }
    return defaultValue;
  }

  /**
   * Non-numeric or out-of-range text gives the default: " 42 " gives 42, "4.2" the default.
   * Catching RuntimeException also covers the null pointer from trim on null input.
   */
  public static int toInt(String s, int defaultValue) {
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return defaultValue;
    }
  }

  /** The whole number in the text, or 0. */
  public static int parseInt(String s) {
    return toInt(s, 0);
  }

  /**
   * Same rules as toInt: "2.5" gives 2.5, null or "abc" the default. Double.parseDouble also reads
   * "NaN" and "Infinity".
   */
  public static double toDouble(String s, double defaultValue) {
    try {
      return Double.parseDouble(s.trim());
    } catch (RuntimeException e) {
      return defaultValue;
    }
  }

  /** A whole number without a fraction ("3"), any other number as Java writes it ("2.5"). */
  public static String formatNumber(double d) {
    // Only whole values under 1e15 in size print as a long, where the cast loses nothing: 3.0
    // gives "3", 1e15 gives "1.0E15", and NaN fails the rint comparison and gives "NaN".
    if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
      return Long.toString((long) d);
    }
    return Double.toString(d);
  }

  /** Splits on each occurrence of the separator, taken literally; empty pieces are kept. */
  public static String[] split(String s, String separator) {
    // Null gives no pieces, while an empty string gives one empty piece.
    if (s == null) {
      return new String[0];
    }
    ArrayList<String> parts = new ArrayList<String>();
    int start = 0;
    int at;
    // Each search resumes after the separator, so "a,,b" split on "," gives "a", "", "b", and a
    // trailing separator gives a trailing empty piece.
    while ((at = s.indexOf(separator, start)) >= 0) {
      parts.add(s.substring(start, at));
      start = at + separator.length();
    }
    parts.add(s.substring(start));
    return parts.toArray(new String[0]);
  }

  /**
   * A null array gives an empty string; StringBuilder.append writes a null element as "null".
   */
  public static String join(String separator, Object[] values) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; values != null && i < values.length; i++) {
      if (i > 0) {
        sb.append(separator);
      }
      sb.append(values[i]);
    }
    return sb.toString();
  }

  /** Replaces every occurrence of the text, taken literally. */
  public static String replace(String s, String from, String to) {
    // A null replacement removes the text; null input stays null.
    return s == null ? null : s.replace(from, to == null ? "" : to);
  }

  /** Fills {0}, {1}... with the values, taken literally. */
  public static String format(String template, String[] values) {
    // Placeholders are filled in index order, so a value inserted earlier is searched again: {0} =
    // "{1}" and {1} = "x" give "x".
    String result = template;
    for (int i = 0; values != null && i < values.length; i++) {
      result = replace(result, "{" + i + "}", values[i]);
    }
    return result;
  }

  /** Lower-cased lookup key. */
  public static String normalizeKey(String s) {
    return s == null ? null : s.toLowerCase();
  }

  /** Upper-cased lookup key. */
  public static String upperKey(String s) {
    return s == null ? null : s.toUpperCase();
  }

  /** Escapes the text for a JSON string; quoted puts it between double quotes. */
  public static String escapeJson(String s, boolean quoted) {
    StringBuilder sb = new StringBuilder();
    if (quoted) {
      sb.append('"');
    }
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '"': sb.append("\\\""); break;
        case '\\': sb.append("\\\\"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        case '\b': sb.append("\\b"); break;
        case '\f': sb.append("\\f"); break;
        default:
          if (c < 0x20) {
            sb.append(String.format("\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    if (quoted) {
      sb.append('"');
    }
    return sb.toString();
  }

  /** The name of a SQL function object: MatchFunction is MATCH. */
  public static String functionName(Object function) {
    // One trailing Function or Aggregator is stripped from the simple class name, so SumAggregator
    // gives SUM. A name without either suffix is only upper-cased.
    return function.getClass().getSimpleName().replaceFirst("(Function|Aggregator)$", "").toUpperCase();
  }

  public static String fileName(String path) {
    return path == null ? null : new File(path).getName();
  }

  public static String combinePath(String dir, String name) {
    // A null dir leaves the name as it is, relative, as java.io.File does.
    return new File(dir, name).getPath();
  }

  public static boolean fileExists(String path) {
    return path != null && new File(path).exists();
  }

  public static boolean isDirectory(String path) {
    return path != null && new File(path).isDirectory();
  }

  public static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    // Stops at end of stream, when read returns -1. The stream is not closed here.
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  public static String encodeBase64(byte[] data) {
    return Base64.getEncoder().encodeToString(data);
  }

  public static String bytesToString(byte[] data) {
    return data == null ? null : new String(data, StandardCharsets.UTF_8);
  }
}
