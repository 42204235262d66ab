/*
 * Serializable spec holding an EdDSA algorithm code. The constructor accepts only 3, 4, 5 or 6 and
 * throws CryptoRuntimeException with code 280 for anything else.
 */
package DorbeNix;

import java.io.Serializable;
import java.security.spec.AlgorithmParameterSpec;

class EdDsaParameterSpec implements Serializable, AlgorithmParameterSpec {
  public EdDsaParameterSpec(int algorithm) {
    if (algorithm != 3 && algorithm != 4 && 
      algorithm != 5 && algorithm != 6)
      throw new CryptoRuntimeException(280, "Invalid EdDSA algorithm."); 
    this.algorithm = algorithm;
  }
  
  private int algorithm;
  
  public int getAlgorithm() {
    return this.algorithm;
  }
}
