/*
 * Blowfish block cipher engine. The key is expanded once, at construction, into the P-array and
 * four S-boxes, and transformBlock then runs the base class's current block through them.
 */
package DorbeNix;

class BlowfishEngine extends BlockCipherEngine {
   int[] pArray = new int[18];
   int[] sBox1 = new int[256];
   int[] sBox2 = new int[256];
   int[] sBox3 = new int[256];
   int[] sBox4 = new int[256];

   BlowfishEngine(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) {
      super(iv, 8, 8, mode, padding, feedbackSize);
      BlowfishCore.expandKey(key, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
      this.encrypting = true;
      this.resetsAfterFinal = true;
   }

   @Override
   protected void transformBlock() throws Exception {
      // Mode values 3 and 4 decrypt; every other mode encrypts.
      if(this.mode != 4 && this.mode != 3) {
         BlowfishCore.encryptBlock(this.block, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
      } else {
         BlowfishCore.decryptBlock(this.block, this.pArray, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
      }

   }
}
