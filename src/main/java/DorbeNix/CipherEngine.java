package DorbeNix;

/**
 * An encryptor or a decryptor: whole blocks go through processBlock, the rest through doFinal,
 * which finishes the message.
 */
interface CipherEngine {
  /** Transforms the whole blocks of the input into output; answers the count of bytes written. */
  int processBlock(byte[] input, int offset, int length, byte[] output, int outputOffset) throws CipherException;

  /**
   * Takes the remaining input; together with processBlock's output it completes the message.
   */
  byte[] doFinal(byte[] input, int offset, int length) throws CipherException;
}
