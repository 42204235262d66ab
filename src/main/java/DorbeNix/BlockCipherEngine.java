package DorbeNix;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Block-mode engine of the block ciphers: a subclass's a() transforms the block g in place, and
 * this class runs it in mode i (1 CBC, 2 ECB) with padding (1 none, 2 PKCS#7). b is set for
 * encryption; c makes the engine start again from its IV after doFinal.
 */
abstract class BlockCipherEngine implements CipherEngine {
  protected byte[] g;
  protected int i;
  protected boolean b = false;
  protected boolean c = false;
  private final int padding;
  private final byte[] iv;
  private byte[] chain;
  /** A decryptor with padding keeps the last block back until doFinal: it may hold the padding. */
  private byte[] held = null;

  /** The IV is taken to ivSize bytes; CBC and ECB move whole blocks, so feedbackSize is not used. */
  BlockCipherEngine(byte[] iv, int blockSize, int ivSize, int mode, int padding, int feedbackSize) {
    this.g = new byte[blockSize];
    this.iv = Arrays.copyOf(iv, ivSize);
    this.chain = this.iv.clone();
    this.i = mode;
    this.padding = padding;
  }

  /** Enciphers or deciphers the block g in place. */
  protected abstract void a() throws Exception;

  public int processBlock(byte[] input, int offset, int length, byte[] output, int outputOffset) throws CipherException {
    int written = 0;
    for (int at = offset; at + g.length <= offset + length; at += g.length) {
      if (!b && padding == 2) {
        if (held != null)
          written += run(held, 0, output, outputOffset + written);
        held = Arrays.copyOfRange(input, at, at + g.length);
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
    if (b && padding == 2) {
      int count = g.length - data.size() % g.length;
      for (int k = 0; k < count; k++)
        data.write(count);
    }
    byte[] buf = data.toByteArray();
    if (buf.length % g.length != 0)
      throw new CipherException("The data is not a whole number of blocks.");
    for (int at = 0; at < buf.length; at += g.length)
      run(buf, at, buf, at);
    if (c)
      chain = iv.clone();
    if (b || padding != 2)
      return buf;
    int count = buf.length == 0 ? 0 : buf[buf.length - 1] & 0xff;
    if (count < 1 || count > g.length)
      throw new CipherException("The padding is not valid.");
    return Arrays.copyOf(buf, buf.length - count);
  }

  private int run(byte[] input, int at, byte[] output, int outputAt) throws CipherException {
    if (i != 1 && i != 2)
      throw new CipherException("Cipher mode " + i + " is not supported.");
    byte[] block = Arrays.copyOfRange(input, at, at + g.length);
    System.arraycopy(block, 0, g, 0, g.length);
    if (i == 1 && b)
      xorChain();
    try {
      a();
    } catch (Exception e) {
      throw new CipherException(e.getMessage(), e);
    }
    if (i == 1 && !b)
      xorChain();
    if (i == 1)
      chain = b ? g.clone() : block;
    System.arraycopy(g, 0, output, outputAt, g.length);
    return g.length;
  }

  private void xorChain() {
    for (int k = 0; k < g.length; k++)
      g[k] ^= chain[k];
  }
}
