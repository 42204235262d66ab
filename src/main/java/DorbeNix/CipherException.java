package DorbeNix;

/**
 * Checked error of a cipher or digest: a refused setting or a failed encryption or decryption.
 */
class CipherException extends Exception {
  CipherException(String message) {
    super(message);
  }

  /**
   * JCA errors arrive here as the cause, keeping their message.
   */
  CipherException(String message, Throwable cause) {
    super(message, cause);
  }
}
