/*
 * Encryption backend for CryptoFacade, which calls loadPublicKey before encrypting.
 */
package unnamed;

public interface CryptoProvider {
   void loadPublicKey();

   byte[] encrypt(byte[] data, byte[] sessionKey);
}
