/*
 * Holds process-wide cipher settings and turns strings into encrypted bytes and back. Callers
 * first store two context values with setContext and a codec class with setCipherClass.
 * encryptString and decryptString then decode both values through TextCodec, pass them as a
 * two-element options array, and delegate to a fresh codec instance. Only context 0 is handled;
 * any other context yields null.
 */
package unnamed;

public final class CipherRegistry {
    /**
     * One row per context, and only row 0 exists; column 0 reaches the codec as options[0] and
     * column 1 as options[1].
     */
    private static final Object[][] contextValues;
    private static final Class[] cipherClasses;

    public static void setContext(int context, Object value) {
        // Null values are ignored, so a slot once set cannot be cleared; here the context argument
        // selects the column, not the row.
        if (value != null && context < 2) {
            contextValues[0][context] = value;
        }

    }

    private static Object getContext(int context, int index) {
        // Returns null for any context above 0 or any index of 2 or more instead of indexing out
        // of range.
        return context <= 0 && index < 2 ? contextValues[context][index] : null;
    }

    public static void setCipherClass(Class codec) {
        cipherClasses[0] = codec;
    }

    private static CryptoCodec createCipher(int context) {
        if (context <= 0) {
            try {
                // Reflective newInstance needs an accessible no-argument constructor. A new codec
                // is built on every call, so per-instance state such as PbeCipher's cached key
                // does not survive between calls.
                return (CryptoCodec) cipherClasses[context].newInstance();
            } catch (InstantiationException e) {
                ApplicationLog.logError(e);
            } catch (IllegalAccessException e) {
                ApplicationLog.logError(e);
            }
        }

        return null;
    }

    public static String decryptString(byte[] encrypted, int context) {
        String result = null;
        if (encrypted != null) {
            switch (context) {
                case 0:
                    Object[] options = new Object[]{
                            TextCodec.decode((byte[]) getContext(context, 0)),
                            TextCodec.decode((byte[]) getContext(context, 1))
                    };

                    // No break follows, but the fall-through only reaches the empty default, so
                    // the result set here is kept.
                    result = (String) createCipher(context).decrypt(options, encrypted);
                default:
            }
        }

        return result;
    }

    public static byte[] encryptString(String initText, int context) {
        byte[] result = null;
        if (initText != null) {
            switch (context) {
                case 0:
                    Object[] options = new Object[]{
                            TextCodec.decode((byte[]) getContext(context, 0)),
                            TextCodec.decode((byte[]) getContext(context, 1))};

                    result = createCipher(context).encrypt(options, initText);
                default:
            }
        }

        return result;
    }

    static {
        contextValues = new Object[1][2];
        cipherClasses = new Class[1];
    }
}
