package DorbeNix;

/**
 * Unchecked crypto error: a refused setting (with its code), or a checked error carried out of a
 * call that can't throw it.
 */
class CryptoRuntimeException extends RuntimeException {
  private final int code;

  CryptoRuntimeException(int code, String message) {
    super(message);
    this.code = code;
  }

  CryptoRuntimeException(Throwable cause) {
    super(cause.getMessage(), cause);
    // 0 marks an error that only carries another one.
    this.code = 0;
  }

  public int getCode() {
    return code;
  }
}
