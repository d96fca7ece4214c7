/*
 * Password-based codec over javax.crypto. options[0] is the password and options[1] the salt, each
 * used only when it is exactly a String. The first call with valid options builds the key,
 * parameter spec and Cipher through initCipher and keeps them on the instance. Each encrypt or
 * decrypt then re-initializes that Cipher in the mode it needs, and failures are logged and
 * returned as null rather than thrown.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PbeCipher implements CryptoCodec {

    /**
     * Stays null if initCipher failed; every call then returns null, and initCipher is tried again
     * on the next call.
     */
    private Cipher cipher;
    private SecretKey secretKey;
    private PBEParameterSpec paramSpec;

    @Override
    public final Object decrypt(Object[] options, byte[] data) {
        String result = null;

        String saltStr = null;
        String pwrdStr = null;
        // An options array of any other length leaves both inputs null, so the method returns
        // null.
        if (options.length == 2) {
            if (options[0] != null && options[0].getClass() == String.class) {
                pwrdStr = (String) options[0];
            }

            if (options[1] != null && options[1].getClass() == String.class) {
                saltStr = (String) options[1];
            }
        }

        if (pwrdStr != null && saltStr != null) {
            // Once built, the key is reused, so a later call with a different password or salt
            // still works with the first ones.
            if (this.cipher == null) {
                this.initCipher(pwrdStr, saltStr);
            }

            if (this.cipher != null) {
                try {
                    // Mode 2 is Cipher.DECRYPT_MODE; initializing before each use resets the
                    // Cipher after the previous doFinal.
                    this.cipher.init(2, this.secretKey, this.paramSpec);
                    byte[] clearText = this.cipher.doFinal(data);
                    // Converts bytes to text with the platform default charset; this matches
                    // getBytes in encrypt only when both run with the same default.
                    result = new String(clearText);
                } catch (InvalidKeyException e) {
                    ApplicationLog.logError(e);
                } catch (InvalidAlgorithmParameterException e) {
                    ApplicationLog.logError(e);
                } catch (IllegalBlockSizeException e) {
                    ApplicationLog.logError(e);
                } catch (BadPaddingException e) {
                    ApplicationLog.logError(e);
                }
            }
        }

        return result;

    }

    @Override
    public final byte[] encrypt(Object[] options, Object data) {

        byte[] result = null;

        String saltStr = null;
        String pwrdStr = null;
        String iniTxt = null;
        if (options.length == 2) {
            if (options[0] != null && options[0].getClass() == String.class) {
                pwrdStr = (String) options[0];
            }

            if (options[1] != null && options[1].getClass() == String.class) {
                saltStr = (String) options[1];
            }

            // The data must be exactly a String, and it is checked only when the options length is
            // 2.
            if (data != null && data.getClass() == String.class) {
                iniTxt = (String) data;
            }
        }

        if (pwrdStr != null && saltStr != null && iniTxt != null) {
            if (this.cipher == null) {
                this.initCipher(pwrdStr, saltStr);
            }

            if (this.cipher != null) {
                try {
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    this.cipher.init(1, this.secretKey, this.paramSpec);
                    byte[] clearText = iniTxt.getBytes();
                    result = this.cipher.doFinal(clearText);
                } catch (InvalidKeyException e) {
                    ApplicationLog.logError(e);
                } catch (InvalidAlgorithmParameterException e) {
                    ApplicationLog.logError(e);
                } catch (IllegalBlockSizeException e) {
                    ApplicationLog.logError(e);
                } catch (BadPaddingException e) {
                    ApplicationLog.logError(e);
                }
            }
        }

        return result;
    }

    /**
     * The second parameter serves as the salt: its default-charset bytes and an iteration count of
     * 20 form the PBEParameterSpec.
     */
    private void initCipher(String password, String algorithm) {
        byte[] salt = algorithm.getBytes();
        this.paramSpec = new PBEParameterSpec(salt, 20);
        char[] pwd = password.toCharArray();
        PBEKeySpec keySpec = new PBEKeySpec(pwd);

        try {
            byte[] pbeAlgorithm = new byte[0];
            // The same decoded name feeds both the key factory and the Cipher, so key and cipher
            // match; if either lookup throws, cipher stays null.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(TextCodec.decode(pbeAlgorithm));
            this.secretKey = factory.generateSecret(keySpec);
            this.cipher = Cipher.getInstance(TextCodec.decode(pbeAlgorithm));
        } catch (NoSuchAlgorithmException e) {
            ApplicationLog.logError(e);
        } catch (InvalidKeySpecException e) {
            ApplicationLog.logError(e);
        } catch (NoSuchPaddingException e) {
            ApplicationLog.logError(e);
        }
    }
}
