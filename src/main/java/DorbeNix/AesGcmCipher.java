package DorbeNix;

/**
 * The library's authenticated cipher: AES-GCM on Java's own "AES/GCM/NoPadding". The nonce is the
 * GCM IV; the tag (16 bytes, or the tag length set) follows the ciphertext.
 */
public class AesGcmCipher extends AuthenticatedCipher {
  public AesGcmCipher() {
    // Tags of 12 to 16 bytes, in steps of 1, are accepted.
    validTagLengths = new SizeRange[] {new SizeRange(12, 16, 1)};
  }

  /** Encrypts with the associated data set. */
  @Override
  public AeadEngine encryptImpl(byte[] key, byte[] iv, byte[] nonce) throws CipherException {
    return encryptImplWithAad(key, iv, nonce, associatedData);
  }

  @Override
  public AeadEngine encryptImplWithAad(byte[] key, byte[] iv, byte[] nonce, byte[] aad) throws CipherException {
    // The nonce alone serves as the GCM IV; iv plays no part here.
    return new AeadEngine(key, nonce, tagBytes(), aad, true);
  }

  /** Decrypts with the associated data set. */
  @Override
  public AeadEngine decryptImplWithAad(byte[] key, byte[] iv, byte[] nonce) throws CipherException {
    return new AeadEngine(key, nonce, tagBytes(), associatedData, false);
  }

  private int tagBytes() {
    // A tag length of 0 means none was set and gives the full 16-byte tag.
    return getTagLength() == 0 ? 16 : getTagLength();
  }
}
