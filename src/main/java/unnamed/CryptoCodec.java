/*
 * Contract for codecs built by CipherRegistry, which passes a two-element options array with each
 * call.
 */
package unnamed;

public interface CryptoCodec {

    Object decrypt(Object[] options, byte[] text);

    byte[] encrypt(Object[] options, Object text);

}
