package DorbeNix;

/**
 * Error of DER encoding or decoding; the code tells which (222 type mismatch, 446 bad encoding,
 * 447 no more data).
 */
class AsnException extends RuntimeException {
   /**
    * One of the codes listed above; getCode lets a caller tell them apart.
    */
   private final int code;

   AsnException(int code, String message) {
      super(message);
      this.code = code;
   }

   public int getCode() {
      return code;
   }
}
