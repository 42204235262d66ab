/*
 * Encrypts or decrypts one stream with AES256, reading from input 0 and writing to output 0 in
 * 16-byte blocks. The constructor fills the key from a SHA-1 hash of clock and SecureRandom bytes,
 * and parseHeader can instead load work factor, salt bytes and key from a header. The IV given to
 * the cipher is the salt field, set by setSalt or by deriveKeyFromPassword, which hashes the
 * password 2^workFactor times. So a header is parsed before deriveKeyFromPassword, and key and
 * salt are settled before process runs.
 */
package DorbeNix;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Date;

class AesCryptoStream extends CryptoStreamBase {
  /**
   * Passes a fixed value to the base class, stores the direction and fills the 16-byte key. The
   * checked CipherException from deriveKey is rethrown unchecked.
   */
  public AesCryptoStream(boolean encrypt) {
    super(116459265L);
    this.encrypt = encrypt;
    try {
      deriveKey();
    } catch (CipherException e) {
      throw new CryptoRuntimeException(e);
    } 
  }
  
  public void process() throws CryptoRuntimeException {
    CipherInput source = openInput(0);
    CipherOutput target = openOutput(0);
    try {
      CipherSpec spec = CryptoFactory.newSpec("AES256");
      CryptoFactory.setMode(spec, 1);
      CryptoFactory.setKey(spec, this.key);
      // The IV is this.salt, which stays null until setSalt or deriveKeyFromPassword assigns it.
      CryptoFactory.setIv(spec, this.salt);
      CryptoFactory.setRounds(spec, 3);
      CipherEngine engine = null;
      if (this.encrypt) {
        engine = spec.createEncryptor();
      } else {
        engine = spec.createDecryptor();
      } 
      byte[] inBuffer = new byte[this.blockSize];
      byte[] outBuffer = new byte[this.blockSize];
      // Only reads of exactly blockSize bytes go through processBlock, and the first shorter read
      // ends the loop. With 40 input bytes read in full blocks, two blocks of 16 are processed
      // here and the last 8 go to doFinal.
      int numRead = source.read(inBuffer, 0, this.blockSize);
      while (numRead == this.blockSize) {
        int numWritten = 0;
        try {
          numWritten = engine.processBlock(inBuffer, 0, numRead, outBuffer, 0);
        } catch (Exception ex) {
          throw new CryptoRuntimeException(ex);
        } 
        target.write(outBuffer, 0, numWritten);
        numRead = source.read(inBuffer, 0, this.blockSize);
      } 
      // The last block, short or empty, always goes through doFinal, which pads or unpads it.
      {
        byte[] buf = null;
        try {
          buf = engine.doFinal(inBuffer, 0, numRead);
        } catch (Exception ex) {
          throw new CryptoRuntimeException(ex);
        } 
        // buf.length, not numRead, is written, because padding or unpadding changes the size.
        target.write(buf, 0, buf.length);
      } 
    } catch (CipherException e) {
      throw new CryptoRuntimeException(e);
    } 
  }
  
  public boolean supportsRewind() {
    return true;
  }
  
  /**
   * Both arrays are zeroed first, so bytes from an earlier header never survive. In byte 0 the low
   * six bits are workFactor (0 to 63), and the header ends there if the top two bits are clear.
   * Otherwise bits 7 and 6 each add 1 to the salt and key lengths, the high and low nibbles of
   * byte 1 add the rest, and salt then key bytes follow. Example: 0xD3, 0x2F gives workFactor 19,
   * saltLength 3, keyLength 16, salt at bytes 2 to 4 and key at 5 to 20.
   */
  public void parseHeader(byte[] header) {
    int index = 0;
    this.saltLength = 0;
    this.workFactor = 0;
    int i;
    for (i = 0; i < this.saltBytes.length; i++)
      this.saltBytes[i] = 0; 
    for (i = 0; i < this.key.length; i++)
      this.key[i] = 0; 
    // header[index] is sign-extended, but every field is masked after shifting, so bytes of 0x80
    // and above still give the right bits.
    int b = header[index];
    this.workFactor = b & 0x3F;
    if ((b & 0xC0) == 0)
      return; 
    this.saltLength = b >> 7 & 0x1;
    this.keyLength = b >> 6 & 0x1;
    index++;
    b = header[index] & 0xFF;
    this.saltLength += b >> 4;
    this.keyLength += b & 0xF;
    index++;
    // Salt bytes land in saltBytes, and the salt field used as IV by process is not touched here.
    for (i = 0; i < this.saltLength; i++) {
      this.saltBytes[i] = header[index++];
    }
    for (i = 0; i < this.keyLength; i++)
      this.key[i] = header[index++]; 
  }
  
  /**
   * Over 1000 rounds it appends the low byte of the clock, because ByteArrayOutputStream.write
   * keeps only 8 bits, and hashes the whole buffer. It then appends 8 SecureRandom bytes and
   * hashes again, so the buffer ends at 9000 bytes. The first keyLength bytes of the SHA-1 result,
   * 16 at construction, become the key.
   */
  private void deriveKey() throws CipherException {
    ByteArrayOutputStream entropy = new ByteArrayOutputStream();
    Digest dig = CryptoFactory.newDigest("sha-1");
    Date now = null;
    byte[] bytes = null;
    SecureRandom random = new SecureRandom();
    byte[] randomBytes = new byte[8];
    for (int i = 0; i < 1000; i++) {
      now = new Date();
      entropy.write((int)now.getTime());
      bytes = entropy.toByteArray();
      dig.update(bytes, 0, bytes.length, bytes, 0);
      random.nextBytes(randomBytes);
      entropy.write(randomBytes, 0, randomBytes.length);
      bytes = entropy.toByteArray();
      dig.update(bytes, 0, bytes.length, bytes, 0);
    } 
    dig.finish(ByteArrayUtil.EMPTY_BYTES, 0, 0);
    bytes = CryptoFactory.digestBytes(dig);
    for (int j = 0; j < this.keyLength; j++)
      this.key[j] = bytes[j]; 
  }
  
  public void setSalt(byte[] salt) {
    this.salt = salt;
  }
  
  public byte[] getSalt() {
    return this.salt;
  }
  
  /**
   * Encodes the password as UTF-16LE, so "abc" is 6 bytes. It then feeds the digest the password
   * and an 8-byte counter 2^workFactor times, 524,288 rounds with the default 19. The finished
   * SHA-256 value replaces salt.
   */
  public void deriveKeyFromPassword() throws CipherException {
    byte[] buf, passwordBytes;
    Digest dig = CryptoFactory.newDigest("sha256");
    try {
      passwordBytes = this.password.getBytes("UTF-16LE");
    } catch (UnsupportedEncodingException e) {
      throw new CryptoRuntimeException(e);
    } 
    if (passwordBytes.length > 8) {
      buf = new byte[passwordBytes.length];
    } else {
      buf = new byte[8];
    } 
    // A long shift, so header values up to 62 give their count.
    long iterations = 1L << this.workFactor;
    byte[] counter = { 0, 0, 0, 0, 0, 0, 0, 0 };
    for (long i = 0L; i < iterations; i++) {
      dig.update(passwordBytes, 0, passwordBytes.length, buf, 0);
      dig.update(counter, 0, 8, buf, 0);
      // little-endian counter increment with carry
      for (int j = 0; j < 8; j++) {
        // Example: counter bytes FF 00 become 00 01. The bytes are signed, hence the 0xFF mask
        // when testing for wrap to zero.
        counter[j]++;
        if ((counter[j] & 0xFF) != 0)
          break; 
      } 
    } 
    dig.finish(ByteArrayUtil.EMPTY_BYTES, 0, 0);
    this.salt = CryptoFactory.digestBytes(dig);
  }
  
  private boolean encrypt = false;
  
  /**
   * Also the read size, so only full 16-byte reads stay in the block loop.
   */
  private int blockSize = 16;
  
  private byte[] salt = null;
  
  /**
   * Default exponent for password hashing, overwritten by parseHeader with a value from 0 to 63.
   */
  private int workFactor = 19;
  
  private byte[] key = new byte[16];
  
  private int keyLength = 16;
  
  private int saltLength = 0;
  
  private byte[] saltBytes = new byte[16];
}
