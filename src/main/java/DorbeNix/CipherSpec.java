package DorbeNix;

/**
 * Settings of a cipher: key, IV, legal sizes, mode (1 CBC, 2 ECB) and padding (1 none, 2 PKCS#7),
 * and the engines that encrypt or decrypt with them. As it stands it is AES on Java's own AES.
 */
public class CipherSpec {
  protected byte[] key;
  protected byte[] iv;
  /**
   * Key sizes of 128, 192 and 256 bits, in steps of 64.
   */
  protected SizeRange[] legalKeySizes = {new SizeRange(128, 256, 64)};
  protected SizeRange[] legalBlockSizes = {new SizeRange(128, 128, 0)};
  protected int blockSize = 128;
  protected int feedbackSize = 128;
  /**
   * keySize is in bits, so 256 makes generateKey draw 32 bytes.
   */
  protected int keySize = 256;
  protected int cipherMode = 1;
  protected int paddingMode = 2;

  /** An encryptor with this key and IV; makes a key and an IV when none is set. */
  public CipherEngine createEncryptor() throws CipherException {
    // The generated key and IV stay in the spec, where createDecryptor later uses them.
    if (key == null)
      generateKey();
    if (iv == null)
      initIv();
    return createEncryptor(key, iv);
  }

  public CipherEngine createDecryptor() throws CipherException {
    // No key or IV is generated here; both must already be set, for example by an earlier
    // createEncryptor.
    return createDecryptor(key, iv);
  }

  public CipherEngine createEncryptor(byte[] key, byte[] iv) throws CipherException {
    return new AesEngine(key, iv, cipherMode, paddingMode, feedbackSize, true);
  }

  public CipherEngine createDecryptor(byte[] key, byte[] iv) throws CipherException {
    return new AesEngine(key, iv, cipherMode, paddingMode, feedbackSize, false);
  }

  /** Sets a random key of keySize bits. */
  public void generateKey() throws CipherException {
    setKeyBytes(RandomBytes.generate(keySize / 8));
  }

  /** Sets a random IV of one block. */
  public void initIv() throws CipherException {
    setIv(RandomBytes.generate(blockSize / 8));
  }

  /** Takes a key whose size in bits is in one of the legal key sizes. */
  public void setKeyBytes(byte[] key) throws CipherException {
    for (SizeRange range : legalKeySizes) {
      // The key length is checked in bits, so 16 bytes counts as 128.
      if (range.contains(key.length * 8)) {
        this.key = key;
        return;
      }
    }
    throw new CipherException("Key size is not valid.");
  }

  public void setIv(byte[] value) {
    // Cloned, so later changes to the caller's array do not alter the IV.
    this.iv = value.clone();
  }
}
