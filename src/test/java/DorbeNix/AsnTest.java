/*
 * Checks the package's ASN.1 classes: whole and byte-by-byte decoding, error codes, constructed
 * octet strings with and without a sink, typed lists, the envelope segment and the EdDSA public
 * key. The feed helper drives incremental decoding. Each decodeFrom call gets a copy one byte
 * longer than the last, together with the offset the previous call returned. So every decoder here
 * must accept a short buffer and resume where it stopped.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class AsnTest {
  /**
   * Accepts hex with spaces between the bytes, the form every expected value below is written in.
   */
  static byte[] hex(String s) {
    return HexFormat.of().parseHex(s.replace(" ", ""));
  }

  /** Feeds the element one byte more each call, resuming from the offset returned. */
  static void feed(AsnDecoder d, byte[] all) {
    int offset = 0;
    for (int n = 1; n <= all.length && !d.done; n++)
      offset = d.decodeFrom(Arrays.copyOf(all, n), offset);
    // Fails if the whole element has been given and the decoder still hasn't reported done.
    assertTrue(d.done);
  }

  /**
   * A decoder that accepts only tag 4, the OCTET STRING tag.
   */
  static AsnDecoder octets() {
    AsnDecoder d = new AsnDecoder();
    d.setExpectedTag(4);
    return d;
  }

  @Test
  void decoderDecodesWholeInPiecesAndLongForm() {
    byte[] element = hex("04 03 01 02 03");
    AsnDecoder whole = octets();
    whole.decode(element);
    assertArrayEquals(hex("010203"), whole.content);
    AsnDecoder pieces = octets();
    feed(pieces, element);
    assertArrayEquals(hex("010203"), pieces.content);
    assertArrayEquals(element, whole.getEncoded());

    // Length bytes 82 01 00 give 0x0100 = 256 content bytes, so the element is 4 + 256 = 260 bytes
    // and its last byte is content byte 255.
    byte[] longForm = new byte[260];
    System.arraycopy(hex("04 82 01 00"), 0, longForm, 0, 4);
    longForm[259] = 9;
    AsnDecoder big = octets();
    feed(big, longForm);
    assertEquals(256, big.content.length);
    assertEquals(9, big.content[255]);
    // Re-encoding keeps the long-form length it was read with.
    assertArrayEquals(longForm, big.getEncoded());

    // A zero length yields an empty content array rather than null.
    AsnDecoder empty = octets();
    empty.decode(hex("04 00"));
    assertEquals(0, empty.content.length);
  }

  @Test
  void decoderErrors() {
    // A wrong tag (2 where 4 is expected) raises code 222; content shorter than its length, or a
    // length that is cut off, raises 447.
    assertEquals(222, assertThrows(AsnException.class, () -> octets().decode(hex("02 01 05"))).getCode());
    assertEquals(447, assertThrows(AsnException.class, () -> octets().decode(hex("04 03 01 02"))).getCode());
    assertEquals(447, assertThrows(AsnException.class, () -> octets().decode(hex("04 82 01"))).getCode());
  }

  @Test
  void integerWritesBitString() {
    // The expected bytes are tag 3 with a leading zero byte in front of the given bytes, the BIT
    // STRING layout with no unused bits.
    assertArrayEquals(hex("03 03 00 01 02"), new AsnInteger(hex("0102")).getEncoded());
  }

  @Test
  void chunkedBufferDecodesEveryForm() {
    // The same three bytes in three forms: a primitive octet string, a constructed one of definite
    // length 7 holding two pieces, and a constructed one of indefinite length ended by 00 00.
    String[] forms = {"04 03 AA BB CC", "24 07 04 02 AA BB 04 01 CC", "24 80 04 02 AA BB 04 01 CC 00 00"};
    for (String form : forms) {
      byte[] element = hex(form);
      ChunkedBuffer whole = new ChunkedBuffer();
      whole.decode(element);
      assertArrayEquals(hex("AABBCC"), whole.content, form);
      ByteArrayOutputStream sunk = new ByteArrayOutputStream();
      // With a sink, the joined content of all pieces reaches the sink's stream.
      ChunkedBuffer toSink = new ChunkedBuffer(sunk::write);
      toSink.decode(element);
      assertArrayEquals(hex("AABBCC"), sunk.toByteArray(), form);
    }
    for (String form : forms) {
      ChunkedBuffer pieces = new ChunkedBuffer();
      feed(pieces, hex(form));
      assertArrayEquals(hex("AABBCC"), pieces.content, form);
      ByteArrayOutputStream sunk = new ByteArrayOutputStream();
      ChunkedBuffer piecesToSink = new ChunkedBuffer(sunk::write);
      feed(piecesToSink, hex(form));
      assertArrayEquals(hex("AABBCC"), sunk.toByteArray(), form);
    }
    // Fed the first 4 bytes, then all 8 from the offset returned: only the element's own bytes.
    byte[] trailing = hex("04 04 01 02 03 04 05 00");
    ByteArrayOutputStream sunk = new ByteArrayOutputStream();
    ChunkedBuffer twoCalls = new ChunkedBuffer(sunk::write);
    // The first call consumes all 4 bytes it was given. The second resumes at offset 4 and returns
    // 6, the end of the 2 header and 4 content bytes, which leaves 05 00 unread.
    assertEquals(4, twoCalls.decodeFrom(Arrays.copyOf(trailing, 4), 0));
    assertEquals(6, twoCalls.decodeFrom(trailing, 4));
    assertArrayEquals(hex("01 02 03 04"), sunk.toByteArray());

    // With no content the buffer encodes as an empty constructed element; with content, it encodes
    // as a primitive one.
    assertArrayEquals(hex("24 00"), new ChunkedBuffer().getEncoded());
    ChunkedBuffer full = new ChunkedBuffer();
    full.content = hex("AABB");
    assertArrayEquals(hex("04 02 AA BB"), full.getEncoded());
  }

  @Test
  void listsEncodeTheirItemsAndRefuseOthers() {
    AsnSequence certificates = new AsnSequence();
    for (int i = 0; i < 2; i++) {
      ExtendedCertificateOrCertificate certificate = new ExtendedCertificateOrCertificate();
      certificate.content = hex("02 01 05");
      certificates.items.add(certificate);
    }
    byte[] set = certificates.getEncoded();
    // Each item's content is wrapped in tag 30 with length 3, and the list is wrapped in tag 31
    // with length 10 = 2 × 5.
    assertArrayEquals(hex("31 0A 30 03 02 01 05 30 03 02 01 05"), set);
    AsnSequence decoded = new AsnSequence();
    decoded.decode(set);
    assertEquals(2, decoded.items.size());
    // Decoded items come back as AsnDecoder instances holding the item's inner content.
    assertArrayEquals(hex("02 01 05"), ((AsnDecoder) decoded.items.get(1)).content);
    certificates.items.add("not a certificate");
    // Encoding checks the type of each item, so a string in the list raises 222.
    assertEquals(222, assertThrows(AsnException.class, certificates::getEncoded).getCode());

    ExtensionList extensions = new ExtensionList();
    CertExtension extension = new CertExtension();
    extension.content = hex("06 03 55 1D 13 04 02 30 00");
    extensions.items.add(extension);
    // The extension's 9 content bytes get tag 30, and the list then wraps those 11 bytes in
    // another 30 0B.
    assertArrayEquals(hex("30 0B 30 09 06 03 55 1D 13 04 02 30 00"), extensions.getEncoded());
    extensions.items.add(new AsnInteger(hex("01")));
    assertEquals(222, assertThrows(AsnException.class, extensions::getEncoded).getCode());
  }

  @Test
  void envelopeSegmentEncodesAndDecodesPrefixAndSuffix() {
    EnvelopeSegment segment = new EnvelopeSegment();
    segment.prefix.content = hex("0102");
    segment.suffix.content = hex("03");
    byte[] encoded = segment.getEncoded();
    // Prefix and suffix are both written with tag 05, inside a tag 30 of length 7.
    assertArrayEquals(hex("30 07 05 02 01 02 05 01 03"), encoded);
    EnvelopeSegment whole = new EnvelopeSegment();
    whole.decode(encoded);
    EnvelopeSegment pieces = new EnvelopeSegment();
    feed(pieces, encoded);
    for (EnvelopeSegment s : new EnvelopeSegment[] {whole, pieces}) {
      assertArrayEquals(hex("0102"), s.prefix.content);
      assertArrayEquals(hex("03"), s.suffix.content);
    }
  }

  @Test
  void edDsaPublicKeyEncodesSubjectPublicKeyInfo() throws Exception {
    PublicKey java = KeyPairGenerator.getInstance("Ed25519").generateKeyPair().getPublic();
    // Java's X.509 form of this key is a 12-byte header followed by the 32 raw key bytes, which
    // this copy takes.
    byte[] raw = Arrays.copyOfRange(java.getEncoded(), 12, 44);
    EdDsaPublicKey key = new EdDsaPublicKey(raw, new EdDsaParameterSpec(3));
    byte[] encoded = key.getEncoded();
    // The encoder writes the same 12-byte header, so KeyFactory reads its output back as the
    // generated key.
    assertArrayEquals(hex("30 2A 30 05 06 03 2B 65 70 03 21 00"), Arrays.copyOf(encoded, 12));
    assertEquals(java, KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(encoded)));

    // Equality and the hash set lookup depend on the key bytes only, so keys built with specs 3
    // and 4 compare equal.
    assertEquals(key, new EdDsaPublicKey(raw.clone(), new EdDsaParameterSpec(4)));
    assertTrue(new HashSet<>(Arrays.asList(key)).contains(new EdDsaPublicKey(raw.clone(), new EdDsaParameterSpec(3))));
    assertNotEquals(key, new EdDsaPublicKey(new byte[32], new EdDsaParameterSpec(3)));
    // Spec codes 2 and 7 are refused with code 280.
    for (int code : new int[] {2, 7})
      assertEquals(280, assertThrows(CryptoRuntimeException.class, () -> new EdDsaParameterSpec(code)).getCode());
  }
}
