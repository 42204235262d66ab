package DorbeNix;

/**
 * Blowfish decryptor with 8-byte blocks and IV; the key schedule runs at construction.
 */
class BlowfishDecryptEngine extends vaa {
  private int[] pArray = new int[18];
  private int[] sBox1 = new int[256];
  private int[] sBox2 = new int[256];
  private int[] sBox3 = new int[256];
  private int[] sBox4 = new int[256];

  BlowfishDecryptEngine(byte[] key, byte[] iv, int mode, int padding, int option) {
    super(iv, 8, 8, mode, padding, option);
    ne.a(key, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
    this.c = true;
  }

  @Override
  protected void a() {
    ne.b(this.g, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
  }
}
