package DorbeNix;

/**
 * Blowfish decryptor: BlowfishEngine's key schedule with the decrypting block routine.
 */
class BlowfishDecryptEngine extends BlowfishEngine {
  BlowfishDecryptEngine(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) {
    super(key, iv, mode, padding, feedbackSize);
    // Decryption uses the same key schedule; the flag sets CBC's XOR order in the superclass.
    this.encrypting = false;
  }

  @Override
  protected void transformBlock() {
    BlowfishCore.decryptBlock(this.block, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
  }
}
