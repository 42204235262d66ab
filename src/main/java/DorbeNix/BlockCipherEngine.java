package DorbeNix;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Block-mode engine of the block ciphers: a subclass's transformBlock() transforms block in place,
 * and this class runs it in its mode (1 CBC, 2 ECB) with padding (1 none, 2 PKCS#7). encrypting is
 * set for encryption; resetsAfterFinal makes the engine start again from its IV after doFinal.
 */
abstract class BlockCipherEngine implements CipherEngine {
  protected byte[] block;
  protected int mode;
  protected boolean encrypting = false;
  protected boolean resetsAfterFinal = false;
  private final int padding;
  private final byte[] iv;
  private byte[] chain;
  /** A decryptor with padding keeps the last block back until doFinal: it may hold the padding. */
  private byte[] held = null;

  /** The IV is taken to ivSize bytes; CBC and ECB move whole blocks, so feedbackSize is not used. */
  BlockCipherEngine(byte[] iv, int blockSize, int ivSize, int mode, int padding, int feedbackSize) {
    this.block = new byte[blockSize];
    // copyOf pads a short IV with zeros and cuts a long one to ivSize.
    this.iv = Arrays.copyOf(iv, ivSize);
    // In CBC, chain holds the previous ciphertext block; it starts at the IV.
    this.chain = this.iv.clone();
    this.mode = mode;
    this.padding = padding;
  }

  /** Enciphers or deciphers block in place. */
  protected abstract void transformBlock() throws Exception;

  public int processBlock(byte[] input, int offset, int length, byte[] output, int outputOffset) throws CipherException {
    int written = 0;
    // Bytes past the last whole block are not consumed here; the caller gives them to doFinal.
    for (int at = offset; at + block.length <= offset + length; at += block.length) {
      // A decryptor with PKCS#7 lags one block, so its output here is one block behind its input.
      if (!encrypting && padding == 2) {
        if (held != null)
          written += run(held, 0, output, outputOffset + written);
        held = Arrays.copyOfRange(input, at, at + block.length);
      } else
        written += run(input, at, output, outputOffset + written);
    }
    return written;
  }

  public byte[] doFinal(byte[] input, int offset, int length) throws CipherException {
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    if (held != null)
      data.writeBytes(held);
    held = null;
    data.write(input, offset, length);
    if (encrypting && padding == 2) {
      // PKCS#7 always adds 1 to blockSize bytes: 20 bytes with 16-byte blocks get 12 bytes of
      // value 12, and 32 bytes get a full block of 16s.
      int count = block.length - data.size() % block.length;
      for (int k = 0; k < count; k++)
        data.write(count);
    }
    byte[] buf = data.toByteArray();
    // Decryption input, and encryption input without padding, must already be whole blocks.
    if (buf.length % block.length != 0)
      throw new CipherException("The data is not a whole number of blocks.");
    for (int at = 0; at < buf.length; at += block.length)
      run(buf, at, buf, at);
    // The reset comes before the padding check, so a padding error still leaves the engine at its
    // IV.
    if (resetsAfterFinal)
      chain = iv.clone();
    if (encrypting || padding != 2)
      return buf;
    // The last byte gives the pad length; empty input gives 0 and fails the check.
    int count = buf.length == 0 ? 0 : buf[buf.length - 1] & 0xff;
    if (count < 1 || count > block.length)
      throw new CipherException("The padding is not valid.");
    // A final byte of 4 drops the last four bytes.
    return Arrays.copyOf(buf, buf.length - count);
  }

  private int run(byte[] input, int at, byte[] output, int outputAt) throws CipherException {
    if (mode != 1 && mode != 2)
      throw new CipherException("Cipher mode " + mode + " is not supported.");
    // The copy is taken before transforming because input and output may be the same array, and
    // CBC decryption needs the ciphertext as the next chain value.
    byte[] source = Arrays.copyOfRange(input, at, at + block.length);
    System.arraycopy(source, 0, block, 0, block.length);
    // CBC encryption XORs the plaintext with the chain before enciphering; decryption XORs after
    // deciphering.
    if (mode == 1 && encrypting)
      xorChain();
    try {
      transformBlock();
    } catch (Exception e) {
      throw new CipherException(e.getMessage(), e);
    }
    if (mode == 1 && !encrypting)
      xorChain();
    if (mode == 1)
      chain = encrypting ? block.clone() : source;
    System.arraycopy(block, 0, output, outputAt, block.length);
    return block.length;
  }

  private void xorChain() {
    for (int k = 0; k < block.length; k++)
      block[k] ^= chain[k];
  }
}
