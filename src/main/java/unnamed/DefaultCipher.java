package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored strings (credentials) with AES. The key is derived from the two context values
 * of CipherRegistry; the output is a random 16-byte IV followed by the cipher text.
 */
public final class DefaultCipher implements CryptoCodec {
   private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

   private static SecretKeySpec keyFor(Object[] options) throws GeneralSecurityException {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      for (int i = 0; i < options.length; i++) {
         digest.update(String.valueOf(options[i]).getBytes(StandardCharsets.UTF_8));
         digest.update((byte) 0);
      }
      return new SecretKeySpec(Arrays.copyOf(digest.digest(), 16), "AES");
   }

   @Override
   public Object decrypt(Object[] options, byte[] text) {
      if (text == null || text.length < 16) {
         return null;
      }
      try {
         Cipher cipher = Cipher.getInstance(TRANSFORMATION);
         cipher.init(Cipher.DECRYPT_MODE, keyFor(options), new IvParameterSpec(text, 0, 16));
         return new String(cipher.doFinal(text, 16, text.length - 16), StandardCharsets.UTF_8);
      } catch (GeneralSecurityException e) {
         Log2.logException(e);
         return null;
      }
   }

   @Override
   public byte[] encrypt(Object[] options, Object text) {
      if (text == null) {
         return null;
      }
      try {
         byte[] iv = new byte[16];
         new SecureRandom().nextBytes(iv);
         Cipher cipher = Cipher.getInstance(TRANSFORMATION);
         cipher.init(Cipher.ENCRYPT_MODE, keyFor(options), new IvParameterSpec(iv));
         byte[] body = cipher.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
         byte[] result = new byte[iv.length + body.length];
         System.arraycopy(iv, 0, result, 0, iv.length);
         System.arraycopy(body, 0, result, iv.length, body.length);
         return result;
      } catch (GeneralSecurityException e) {
         Log2.logException(e);
         return null;
      }
   }
}
