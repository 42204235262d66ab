package DorbeNix;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Downloads the content of a URL over HTTP(S).
 */
public class HttpDownloader {
  private final LicenseProvider provider;
  private final DataRow options = new DataRow();
  private final ArrayList<String> headers = new ArrayList<String>();
  private int retries;
  private int securityLevel;
  private byte[] content;

  /**
   * @param provider whose product name is sent as the User-Agent, or null
   */
  public HttpDownloader(LicenseProvider provider) {
    this.provider = provider;
  }

  /**
   * Sets ("Name=Value", answers "") or queries ("Name") an option, such as EncodeURL; a query of
   * an option never set answers null.
   */
  public String option(String setting) {
    ConnectionOption option = new ConnectionOption(setting);
    if (!option.isQuery()) {
      options.set(option.getName(), option.stringValue());
      return "";
    }
    return options.get(option.getName());
  }

  /** How often a failed download is tried again. */
  public void setRetries(int retries) {
    this.retries = retries;
  }

  /** Adds a request header given as "Name: value". */
  public void addHeader(String header) {
    headers.add(header);
  }

  /** At level 1 or above only https URLs are fetched. */
  public void setSecurityLevel(int level) {
    this.securityLevel = level;
  }

  /** Fetches the URL, trying again up to the retry count; getContent gives what came. */
  public void download(String url) throws IOException {
    // The URL is encoded only when EncodeURL was set to a true value.
    if (TextUtil.toBoolean(option("EncodeURL"), false)) {
      url = encodeUrl(url);
    }
    // Checked after encoding, on the URL that will be fetched; the scheme is compared without
    // case.
    if (securityLevel >= 1 && !url.regionMatches(true, 0, "https:", 0, 6)) {
      throw new IOException("Security level " + securityLevel + " requires an https URL: " + url);
    }
    // Attempt 0 is the first try, so retries 2 means at most three fetches; the last error is
    // thrown.
    for (int attempt = 0;; attempt++) {
      try {
        // content keeps the previous download until a fetch succeeds.
        content = fetch(new URL(url));
        return;
      } catch (IOException e) {
        if (attempt >= retries) {
          throw e;
        }
      }
    }
  }

  public byte[] getContent() {
    return content;
  }

  private byte[] fetch(URL url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    try {
      for (String header : headers) {
        int colon = header.indexOf(':');
        // Split at the first colon, so a value may hold more colons.
        conn.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
      }
      // Set after the added headers, so the product name replaces a User-Agent added by hand.
      if (provider != null && !TextUtil.isEmpty(provider.getProductName())) {
        conn.setRequestProperty("User-Agent", provider.getProductName());
      }
      int status = conn.getResponseCode();
      // Status 400 and above fails this attempt and counts toward the retries.
      if (status >= 400) {
        throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
      }
      try (InputStream in = conn.getInputStream()) {
        return TextUtil.readAll(in);
      }
    } finally {
      // Runs whether the fetch returned or threw.
      conn.disconnect();
    }
  }

  /** Percent-encodes each character a URL may not hold as it is (spaces, quotes, non-ASCII). */
  private static String encodeUrl(String url) {
    StringBuilder sb = new StringBuilder();
    for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
      int c = b & 0xff;
      // Works on UTF-8 bytes: a space becomes %20 and é becomes %C3%A9. '%' is kept, so existing
      // escapes are not encoded twice.
      if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
        sb.append((char) c);
      } else {
        sb.append('%').append(String.format("%02X", c));
      }
    }
    return sb.toString();
  }
}
