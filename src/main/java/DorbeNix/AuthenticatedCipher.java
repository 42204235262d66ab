/*
 * Base for authenticated ciphers: it keeps nonce, associated data and tag length, and routes
 * cipher creation to the subclass's encryptImpl and encryptImplWithAad. createEncryptor first
 * generates a key if none is set, then goes through encryptImpl without associated data.
 * createDecryptor and both WithAad factories go through encryptImplWithAad with the stored
 * associatedData.
 */
package DorbeNix;

public abstract class AuthenticatedCipher extends CipherSpec {
  protected byte[] associatedData = new byte[0];
  
  private byte[] nonce = new byte[0];
  
  private int tagLength = 0;
  
  protected SizeRange[] validTagLengths = null;
  
  /**
   * Nonce and IV are cloned, so later changes to the caller's array don't reach the cipher, while
   * setAssociatedData keeps the caller's array itself.
   */
  public void setNonce(byte[] value) {
    this.nonce = value.clone();
  }
  
  public void setAssociatedData(byte[] value) throws CipherException {
    this.associatedData = value;
  }
  
  public int getTagLength() {
    return this.tagLength;
  }
  
  /**
   * Zero always passes, and any other value must appear in validTagLengths.
   */
  public void setTagLength(int value) throws CipherException {
    if (value != 0 && !isValidTagLength(value))
      throw new CipherException("Tag length is not valid."); 
    this.tagLength = value;
  }
  
  public void setIv(byte[] value) {
    this.iv = value.clone();
  }
  
  public abstract AeadEngine encryptImpl(byte[] key, byte[] iv, byte[] nonce) throws CipherException;
  
  public abstract AeadEngine encryptImplWithAad(byte[] key, byte[] iv, byte[] nonce, byte[] aad) throws CipherException;
  
  public CipherEngine createEncryptor() throws CipherException {
    if (this.key == null)
      generateKey(); 
    return createEncryptorImpl(this.key, this.iv, this.nonce);
  }
  
  public CipherEngine createDecryptor() throws CipherException {
    return decryptImplWithAad(this.key, this.iv, this.nonce);
  }
  
  public CipherEngine createDecryptorWithAad(byte[] key, byte[] iv) throws CipherException {
    return decryptImplWithAad(key, iv, this.nonce);
  }
  
  public CipherEngine createEncryptorWithAad(byte[] key, byte[] iv) throws CipherException {
    return encryptImplWithAad(key, iv, this.nonce, this.associatedData);
  }
  
  public AeadEngine createEncryptorImpl(byte[] key, byte[] iv, byte[] nonce) throws CipherException {
    return encryptImpl(key, iv, nonce);
  }
  
  public AeadEngine decryptImplWithAad(byte[] key, byte[] iv, byte[] nonce) throws CipherException {
    return encryptImplWithAad(key, iv, nonce, this.associatedData);
  }
  
  /**
   * Walks each range from min to max in steps of step. A range 12..16 with step 2 accepts 12, 14
   * and 16 but rejects 13.
   */
  private boolean isValidTagLength(int size) {
    for (int index = 0; index < this.validTagLengths.length; index++) {
      SizeRange range = this.validTagLengths[index];
      for (int length = range.getMin(); length <= range.getMax(); length += range.getStep()) {
        if (length == size)
          return true; 
      } 
    } 
    return false;
  }
}
