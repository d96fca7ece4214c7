/*
 * Read-side view of up to three encrypted byte fields, their decrypted strings, their encryption
 * context and a completion flag.
 */
package unnamed;

public interface EncryptedValue {

    boolean isPrimaryNull();

    byte[] getPrimary();

    String getPrimaryString();

    byte[] getSecondary();

    String getSecondaryString();

    byte[] getTertiary();

    String getTertiaryString();

    int getContext();

    boolean isComplete();

    boolean markComplete();
}
