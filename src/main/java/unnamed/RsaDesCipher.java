/*
 * Implements CryptoProvider by unwrapping a session key with an RSA public key and encrypting data
 * with Triple DES keyed from it. loadPublicKey must run first; it reads a little-endian public key
 * blob from a classpath resource into publicKey. encrypt then RSA-decrypts the supplied session
 * key with that key and hashes the result with SHA-1. It expands the digest into a 24-byte DESede
 * key and encrypts in CBC mode with PKCS5 padding and an IV of eight zero bytes. Failures, checked
 * or not, leave through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RsaDesCipher implements CryptoProvider {
   /**
    * Set by loadPublicKey; decryptSessionKey throws while it is still null.
    */
   private RSAPublicKey publicKey;

   @Override
   public final void loadPublicKey() {
      try {
         InputStream stream = this.getClass().getResourceAsStream("/com/syveza/crypto/public.key");
         if (stream == null) {
            throw new Exception("No public key available");
         } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];

            // Collects the whole resource; a read of 0 bytes just loops again, and -1 ends the
            // loop.
            while(true) {
               int read;
               if ((read = stream.read(chunk)) > 0) {
                  out.write(chunk, 0, read);
               }

               if (read == -1) {
                  stream.close();
                  ByteBuffer blob = ByteBuffer.wrap(out.toByteArray());
                  blob.order(ByteOrder.LITTLE_ENDIAN);
                  byte blobType = blob.get();
                  byte blobVersion = blob.get();
                  ((Buffer) blob).position(4);
                  int algorithmId = blob.getInt();
                  int magic = blob.getInt();
                  // CryptoAPI PUBLICKEYBLOB header with "RSA1" magic; the modulus follows in little-endian order
                  if (blobType == 6 && blobVersion == 2 && algorithmId == 9216 && magic == 826364754) {
                     int bitLength = blob.getInt();
                     // Masked to unsigned, so an exponent with its top bit set stays positive.
                     long exponent = (long)blob.getInt() & 4294967295L;
                     byte[] modulus = new byte[blob.remaining()];
                     // Everything after the 20-byte header must be the modulus: a 2048-bit key
                     // needs exactly 256 bytes, a 276-byte blob in all.
                     if ((bitLength + 7) / 8 != modulus.length) {
                        throw new Exception("Invalid public key blob");
                     }

                     blob.get(modulus);
                     // BigInteger expects a big-endian magnitude, so the little-endian modulus is
                     // reversed before being read as positive.
                     reverse(modulus);
                     RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, modulus), BigInteger.valueOf(exponent));
                     this.publicKey = (RSAPublicKey)KeyFactory.getInstance("RSA").generatePublic(spec);
                     return;
                  }

                  throw new Exception("Invalid public key blob");
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static void reverse(byte[] bytes) {
      int high = bytes.length - 1;

      // Swaps from both ends toward the middle in place; arrays of length 0 or 1 stay unchanged.
      for(int low = 0; low < high; --high) {
         byte swap = bytes[low];
         bytes[low] = bytes[high];
         bytes[high] = swap;
         ++low;
      }

   }

   private byte[] decryptSessionKey(byte[] encryptedKey) {
      try {
         if (this.publicKey == null) {
            throw new Exception("RSA Public key not set.");
         } else {
            try {
               // the encrypted key arrives in little-endian byte order
               encryptedKey = encryptedKey.clone();
               // Working on a clone leaves the caller's array in its original order.
               reverse(encryptedKey);
               Cipher cipher;
               (cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")).init(2, this.publicKey);
               return cipher.doFinal(encryptedKey);
            } catch (NoSuchAlgorithmException e) {
               // Checked crypto failures are wrapped here and rethrown unchanged by the outer
               // catch.
               throw new Exception(e);
            } catch (NoSuchPaddingException e) {
               throw new Exception(e);
            } catch (InvalidKeyException e) {
               throw new Exception(e);
            } catch (IllegalBlockSizeException e) {
               throw new Exception(e);
            } catch (BadPaddingException e) {
               throw new Exception(e);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static byte[] sha1(byte[] data) throws NoSuchAlgorithmException {
      MessageDigest digest;
      (digest = MessageDigest.getInstance("SHA-1")).update(data);
      return digest.digest();
   }

   // Derives a 24-byte key from the SHA-1 digests of the hash padded with 0x36 and 0x5C bytes
   private static byte[] deriveKey(byte[] bytes) {
      try {
         byte[] innerPad = new byte[64];
         byte[] outerPad = new byte[64];
         Arrays.fill(innerPad, (byte)54);
         Arrays.fill(outerPad, (byte)92);

         // Needs at most 64 input bytes; here the input is a 20-byte SHA-1 digest.
         for(int i = 0; i < bytes.length; ++i) {
            innerPad[i] = (byte)(innerPad[i] ^ bytes[i]);
            outerPad[i] = (byte)(outerPad[i] ^ bytes[i]);
         }

         try {
            innerPad = sha1(innerPad);
            outerPad = sha1(outerPad);
         } catch (NoSuchAlgorithmException e) {
            throw new Exception(e);
         }

         bytes = new byte[24];

         // Both digests are 20 bytes, so the key is the whole inner digest followed by the first 4
         // bytes of the outer one.
         for(int i = 0; i < 24; ++i) {
            if (i < innerPad.length) {
               bytes[i] = innerPad[i];
            } else {
               bytes[i] = outerPad[i - innerPad.length];
            }
         }

         return setParityBits(bytes);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Sets the lowest bit of each byte to the parity of its upper seven bits
   private static byte[] setParityBits(byte[] key) {
      // A new array is returned; the input is left unchanged.
      byte[] result = new byte[key.length];

      for(int i = 0; i < key.length; ++i) {
         result[i] = key[i];
         // Shifts of the sign-extended byte still bring bits 1–7 to bit 0, so bit 0 of the XOR is
         // their parity: 0xFE becomes 0xFF and 0x02 becomes 0x03.
         byte parity = (byte)(key[i] >> 1 ^ key[i] >> 2 ^ key[i] >> 3 ^ key[i] >> 4 ^ key[i] >> 5 ^ key[i] >> 6 ^ key[i] >> 7);
         result[i] = (byte)(result[i] & 254 | parity & 1);
      }

      return result;
   }

   @Override
   public final byte[] encrypt(byte[] data, byte[] sessionKey) {
      try {
         byte[] decryptedKey;
         if ((decryptedKey = this.decryptSessionKey(sessionKey)) == null) {
            throw new Exception("Invalid session key");
         } else {
            byte[] hash = sha1(decryptedKey);
            // The unwrapped key, then its digest, are overwritten with zeros as soon as the next
            // derived value exists.
            Arrays.fill(decryptedKey, (byte)0);
            byte[] desKey = deriveKey(hash);
            Arrays.fill(hash, (byte)0);
            byte[] iv = new byte[8];
            Arrays.fill(iv, (byte)0);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(desKey, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding adds 1–8 bytes, so 10 input bytes give
            // 16 and 16 give 24.
            cipher.init(1, keySpec, ivSpec);
            data = cipher.doFinal(data);
            return data;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
