/*
 * Sets up parameters for Blowfish engines: 64-bit blocks and feedback, a 128-bit default key, and
 * legal keys from 112 bits (32 with CryptoSettings.allowShortKeys) to 448 in 1-bit steps. Each
 * engine takes the mode, padding and feedback values held at the time of the call.
 */
package DorbeNix;

public class Aes128Parameters extends CipherSpec
{
  public Aes128Parameters()
  {
    legalKeySizes = new SizeRange[] {new SizeRange(CryptoSettings.allowShortKeys ? 32 : 112, 448, 1)};
    legalBlockSizes = new SizeRange[] {new SizeRange(64, 64, 0)};
    blockSize = 64;
    feedbackSize = 64;
    keySize = 128;
    cipherMode = 1;
    paddingMode = 1;
  }

  @Override
  public CipherEngine createEncryptor(byte[] key, byte[] iv) throws CipherException
  {
    return new BlowfishEngine(key, iv, cipherMode, paddingMode, feedbackSize);
  } 

  @Override
  public CipherEngine createDecryptor(byte[] key, byte[] iv) throws CipherException
  {
    return new BlowfishDecryptEngine(key, iv, cipherMode, paddingMode, feedbackSize);
  } 

  @Override
  public void generateKey() throws CipherException
  {
    // Generates keySize / 8 random bytes, which is 16 at the default 128.
    setKeyBytes(RandomBytes.generate(this.keySize / 8));
  }

  @Override
  public void initIv() throws CipherException
  {
    // The IV is one block of random bytes: 64 / 8 = 8 bytes.
    setIv(RandomBytes.generate(this.blockSize / 8));
  }

  @Override
  public void setKeyBytes(byte[] key)  throws CipherException
  {
    super.setKeyBytes(key);
  }
}
