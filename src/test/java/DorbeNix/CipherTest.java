/*
 * Checks the package's cipher classes against the JDK. The engine built by Aes128Parameters is
 * held to Blowfish known-answer vectors and to Java's Blowfish in CBC mode, with and without
 * padding. Further checks cover round trips, key sizes, the header-driven AesCryptoStream and
 * AesGcmCipher's authentication. Helpers build repeatable data where byte i is i*7+1, headers made
 * of two control bytes followed by salt and key bytes, and single-call doFinal runs.
 */
package DorbeNix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class CipherTest {
  static byte[] hex(String s) {
    return HexFormat.of().parseHex(s);
  }

  /**
   * Passes the whole array in one doFinal, so any padding is added or removed in that call.
   */
  static byte[] run(CipherEngine engine, byte[] data) throws Exception {
    return engine.doFinal(data, 0, data.length);
  }

  static byte[] counting(int length) {
    byte[] data = new byte[length];
    for (int i = 0; i < length; i++)
      data[i] = (byte) (i * 7 + 1);
    return data;
  }

  @Test
  void blowfishVectorsAndJavaCbc() throws Exception {
    String[][] vectors = {{"0000000000000000", "0000000000000000", "4ef997456198dd78"},
        {"ffffffffffffffff", "ffffffffffffffff", "51866fd5b85ecb8a"}};
    for (String[] v : vectors) {
      Aes128Parameters ecb = new Aes128Parameters();
      // With cipherMode set to 2, the engine must turn each listed input block into the listed
      // output and back again.
      ecb.cipherMode = 2;
      assertArrayEquals(hex(v[2]), run(ecb.createEncryptor(hex(v[0]), new byte[8]), hex(v[1])));
      assertArrayEquals(hex(v[1]), run(ecb.createDecryptor(hex(v[0]), new byte[8]), hex(v[2])));
    }

    byte[] key = counting(16);
    byte[] iv = counting(8);
    Aes128Parameters cbc = new Aes128Parameters();
    // The default mode must match Java's Blowfish/CBC/NoPadding over three whole blocks, 24 bytes.
    Cipher java = Cipher.getInstance("Blowfish/CBC/NoPadding");
    java.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"), new IvParameterSpec(iv));
    assertArrayEquals(java.doFinal(counting(24)), run(cbc.createEncryptor(key, iv), counting(24)));
    // With paddingMode 2 the result must match PKCS5 padding, so 13 bytes grow to 16.
    cbc.paddingMode = 2;
    java = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
    java.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"), new IvParameterSpec(iv));
    assertArrayEquals(java.doFinal(counting(13)), run(cbc.createEncryptor(key, iv), counting(13)));
  }

  @Test
  void blowfishRoundTrips() throws Exception {
    for (int length : new int[] {8, 24}) {
      Aes128Parameters p = new Aes128Parameters();
      // Engines made without arguments use the parameters object's own key and IV. The ciphertext
      // keeps the 8- or 24-byte input length.
      byte[] secret = run(p.createEncryptor(), counting(length));
      assertEquals(length, secret.length);
      assertFalse(Arrays.equals(counting(length), secret));
      assertArrayEquals(counting(length), run(p.createDecryptor(), secret));
    }
    Aes128Parameters padded = new Aes128Parameters();
    padded.paddingMode = 2;
    byte[] secret = run(padded.createEncryptor(), counting(13));
    // 13 bytes padded to the next multiple of 8 give 16.
    assertEquals(16, secret.length);
    CipherEngine decryptor = padded.createDecryptor();
    byte[] out = new byte[13];
    // the last block, which may hold the padding, waits for doFinal
    assertEquals(8, decryptor.processBlock(secret, 0, 16, out, 0));
    System.arraycopy(decryptor.doFinal(secret, 16, 0), 0, out, 8, 5);
    assertArrayEquals(counting(13), out);
    // Without padding, 13 bytes are not a whole number of blocks, so encryption fails.
    assertThrows(CipherException.class, () -> run(new Aes128Parameters().createEncryptor(), counting(13)));
  }

  @Test
  void blowfishKeySizes() throws Exception {
    Aes128Parameters p = new Aes128Parameters();
    // A generated key is 16 bytes, and the IV is 8 bytes, the block size.
    p.generateKey();
    assertEquals(16, p.key.length);
    p.initIv();
    assertEquals(8, p.iv.length);
    // Keys of 14 and 56 bytes are accepted, while 13 and 57 throw.
    p.setKeyBytes(new byte[14]);
    p.setKeyBytes(new byte[56]);
    assertThrows(CipherException.class, () -> p.setKeyBytes(new byte[13]));
    assertThrows(CipherException.class, () -> p.setKeyBytes(new byte[57]));
    // allowShortKeys is a static flag, so it is reset in finally to keep later tests from seeing
    // it set.
    CryptoSettings.allowShortKeys = true;
    try {
      new Aes128Parameters().setKeyBytes(new byte[4]);
    } finally {
      CryptoSettings.allowShortKeys = false;
    }
  }

  /**
   * setSalt runs after parseHeader, so every stream built here uses the same 16-byte salt whatever
   * the header holds.
   */
  static AesCryptoStream stream(boolean encrypt, byte[] header, byte[] input) {
    AesCryptoStream s = new AesCryptoStream(encrypt);
    s.parseHeader(header);
    s.setSalt(counting(16));
    s.input = new ByteArrayInputStream(input);
    s.output = new ByteArrayOutputStream();
    return s;
  }

  static byte[] process(AesCryptoStream s) {
    s.process();
    return ((ByteArrayOutputStream) s.output).toByteArray();
  }

  static byte[] header(int first, int second, byte[] saltAndKey) {
    byte[] h = new byte[2 + saltAndKey.length];
    h[0] = (byte) first;
    h[1] = (byte) second;
    System.arraycopy(saltAndKey, 0, h, 2, saltAndKey.length);
    return h;
  }

  @Test
  void aesStreamRoundTrips() {
    byte[] header = header(0x44, 0x0F, counting(16));
    for (int length : new int[] {0, 16, 33}) {
      byte[] secret = process(stream(true, header, counting(length)));
      // Output is padded to whole 16-byte blocks and always gains at least one byte: 0 gives 16,
      // 16 gives 32 and 33 gives 48.
      assertEquals((length / 16 + 1) * 16, secret.length);
      assertArrayEquals(counting(length), process(stream(false, header, secret)), "length " + length);
    }
  }

  @Test
  void aesStreamHeaderAndPassword() throws Exception {
    // salt of 1 + 2 bytes, then a key of 1 + 15 bytes: the key is read after the salt
    byte[] saltAndKey = new byte[19];
    System.arraycopy(counting(16), 0, saltAndKey, 3, 16);
    // The header's salt is replaced by the fixed one, so this output matches the header that
    // carries the key alone.
    byte[] withSalt = process(stream(true, header(0xC4, 0x2F, saltAndKey), counting(20)));
    assertArrayEquals(process(stream(true, header(0x44, 0x0F, counting(16)), counting(20))), withSalt);
    // a second byte with its top bit set: a salt of 1 + 15 bytes, then a key of 1 + 15
    byte[] longSalt = new byte[32];
    System.arraycopy(counting(16), 0, longSalt, 16, 16);
    assertArrayEquals(withSalt, process(stream(true, header(0xC4, 0xFF, longSalt), counting(20))));
    // neither top bit: the work factor alone, the key stays zero
    byte[] zeroKey = process(stream(true, header(0x44, 0x0F, new byte[16]), counting(20)));
    assertArrayEquals(zeroKey, process(stream(true, header(0x04, 0xFF, counting(16)), counting(20))));

    // Password derivation yields a 32-byte salt that depends on the password and the work factor.
    // Header {4} and the full 0xC4 header agree, while {5} differs.
    assertArrayEquals(salt(new byte[] {4}, "secret"), salt(header(0xC4, 0x2F, saltAndKey), "secret"));
    assertFalse(Arrays.equals(salt(new byte[] {4}, "secret"), salt(new byte[] {4}, "other")));
    assertFalse(Arrays.equals(salt(new byte[] {4}, "secret"), salt(new byte[] {5}, "secret")));
  }

  @Test
  void aesStreamDerivesTheWholeKey() throws Exception {
    java.lang.reflect.Field key = AesCryptoStream.class.getDeclaredField("key");
    key.setAccessible(true);
    // Reads the private key field of a new stream by reflection and requires bytes 8 to 15 not to
    // be all zero, so derivation fills more than the first 8 bytes.
    byte[] derived = (byte[]) key.get(new AesCryptoStream(true));
    assertFalse(Arrays.equals(new byte[8], Arrays.copyOfRange(derived, 8, 16)));
  }

  static byte[] salt(byte[] header, String password) throws Exception {
    AesCryptoStream s = new AesCryptoStream(true);
    s.parseHeader(header);
    s.password = password;
    s.deriveKeyFromPassword();
    assertEquals(32, s.getSalt().length);
    return s.getSalt();
  }

  @Test
  void aesGcmAuthenticates() throws Exception {
    AesGcmCipher gcm = new AesGcmCipher();
    gcm.setNonce(counting(12));
    gcm.setAssociatedData("header".getBytes(StandardCharsets.UTF_8));
    CipherEngine encryptor = gcm.createEncryptor();
    // Creating the encryptor left a 32-byte key in place, although none was set beforehand.
    assertEquals(32, gcm.key.length);
    byte[] secret = run(encryptor, counting(21));
    // The 16-byte tag is appended: 21 + 16 = 37.
    assertEquals(21 + 16, secret.length);
    assertArrayEquals(counting(21), run(gcm.createDecryptor(), secret));

    byte[] changed = secret.clone();
    changed[3] ^= 1;
    // A single flipped ciphertext bit makes decryption fail, and so does changed associated data.
    assertThrows(CipherException.class, () -> run(gcm.createDecryptor(), changed));
    gcm.setAssociatedData("other".getBytes(StandardCharsets.UTF_8));
    assertThrows(CipherException.class, () -> run(gcm.createDecryptor(), secret));
    // With the associated data now set, createDecryptorWithAad reads what createEncryptorWithAad made.
    byte[] sealed = run(gcm.createEncryptorWithAad(gcm.key, null), counting(5));
    assertArrayEquals(counting(5), run(gcm.createDecryptorWithAad(gcm.key, null), sealed));

    // Tag lengths of 11 and 17 are refused, and 12 shortens the output to 21 + 12 = 33.
    assertThrows(CipherException.class, () -> gcm.setTagLength(11));
    assertThrows(CipherException.class, () -> gcm.setTagLength(17));
    gcm.setTagLength(12);
    assertEquals(21 + 12, run(gcm.createEncryptor(), counting(21)).length);
  }
}
