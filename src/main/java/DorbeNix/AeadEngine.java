/*
 * Wraps one JCA AES/GCM cipher that is set up in the constructor for a single direction with its
 * key, nonce, tag length and associated data. processBlock streams data through update, and
 * doFinal completes the message; each turns a provider error into a CipherException.
 */
package DorbeNix;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authenticated engine on Java's own "AES/GCM/NoPadding": encryption appends the tag to the
 * ciphertext; decryption checks it in doFinal and fails when the data or associated data changed.
 */
class AeadEngine implements CipherEngine {
  private final Cipher cipher;

  AeadEngine(byte[] key, byte[] nonce, int tagLength, byte[] associatedData, boolean encrypt) throws CipherException {
    try {
      cipher = Cipher.getInstance("AES/GCM/NoPadding");
      // tagLength is counted in bytes, but GCMParameterSpec wants bits, so a 16-byte tag becomes
      // 128.
      cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
          new GCMParameterSpec(tagLength * 8, nonce));
      // The associated data has to be given before any update call, because GCM refuses updateAAD
      // once data has passed through.
      cipher.updateAAD(associatedData);
    } catch (GeneralSecurityException e) {
      throw new CipherException(e.getMessage(), e);
    }
  }

  public int processBlock(byte[] input, int offset, int length, byte[] output, int outputOffset) throws CipherException {
    try {
      return cipher.update(input, offset, length, output, outputOffset);
    } catch (GeneralSecurityException e) {
      throw new CipherException(e.getMessage(), e);
    }
  }

  public byte[] doFinal(byte[] input, int offset, int length) throws CipherException {
    try {
      return cipher.doFinal(input, offset, length);
    } catch (GeneralSecurityException e) {
      throw new CipherException(e.getMessage(), e);
    }
  }
}
