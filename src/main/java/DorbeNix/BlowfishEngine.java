package DorbeNix;

/**
 * Blowfish cipher with 8-byte blocks and IV; key schedule fills the 18 P entries and four
 * 256-entry S-boxes at construction.
 */
class BlowfishEngine extends BlockCipherEngine {
   int[] pArray = new int[18];
   int[] sBox1 = new int[256];
   int[] sBox2 = new int[256];
   int[] sBox3 = new int[256];
   int[] sBox4 = new int[256];

   BlowfishEngine(byte[] key, byte[] iv, int mode, int padding, int option) {
      super(iv, 8, 8, mode, padding, option);
      BlowfishCore.a(key, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
      this.b = true;
      this.c = true;
   }

   @Override
   protected void a() throws Exception {
      // Modes 3 and 4 use one direction routine, all other modes the other.
      if(this.i != 4 && this.i != 3) {
         BlowfishCore.c(this.g, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
      } else {
         BlowfishCore.b(this.g, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
      }

   }
}
