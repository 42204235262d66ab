/*
 * Supplies the raw AES block transform that BlockCipherEngine chains and pads, using an unpadded
 * ECB cipher so that each call changes exactly one 16-byte block.
 */
package DorbeNix;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES: Java's own AES does the block, BlockCipherEngine the mode and padding.
 */
class AesEngine extends BlockCipherEngine {
  private final Cipher aes;

  AesEngine(byte[] key, byte[] iv, int mode, int padding, int feedbackSize, boolean encrypt) throws CipherException {
    super(iv, 16, 16, mode, padding, feedbackSize);
    try {
      aes = Cipher.getInstance("AES/ECB/NoPadding");
      aes.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
    } catch (GeneralSecurityException e) {
      throw new CipherException(e.getMessage(), e);
    }
    this.encrypting = encrypt;
    // After doFinal the chain restarts from the IV, so the same engine can process another
    // message.
    this.resetsAfterFinal = true;
  }

  @Override
  protected void transformBlock() throws Exception {
    aes.update(block, 0, block.length, block, 0);
  }
}
