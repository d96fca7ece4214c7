/*
 * Keeps up to three strings only in encrypted form: it encrypts through CipherRegistry on setAll
 * and decrypts under the same context in each string getter. It also persists itself through the
 * Persistable visitors. visitImage writes a tag and version followed by the fields, and visitText
 * checks both before readFields restores the fields in the same order. A completion flag takes
 * part in equality; it is set explicitly or when a stored image had no tertiary part.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class EncryptedValueHolder implements EncryptedValue, Persistable {
    /**
     * Only decides whether the tertiary array is written and read; storing tertiary bytes through
     * setAll leaves it unchanged.
     */
    public boolean hasTertiary;
    public boolean complete;
    private byte[] primaryBytes;
    private byte[] secondaryBytes;
    private byte[] tertiaryBytes;
    /**
     * Starts at 0 and no shown code changes it, so every setter accepts only context 0.
     */
    private int context = 0;

    @Override
    public final boolean isPrimaryNull() {
        return this.primaryBytes == null;
    }

    @Override
    public final byte[] getPrimary() {
        return this.primaryBytes;
    }

    @Override
    public final String getPrimaryString() {
        // A null array gives an empty string without touching the registry; otherwise the result
        // is null if the registry cannot handle the context.
        return this.primaryBytes != null ? CipherRegistry.decryptString(this.primaryBytes, this.context) : "";
    }

    @Override
    public final byte[] getSecondary() {
        return this.secondaryBytes;
    }

    @Override
    public final String getSecondaryString() {
        return this.secondaryBytes != null ? CipherRegistry.decryptString(this.secondaryBytes, this.context) : "";
    }

    @Override
    public final byte[] getTertiary() {
        return this.tertiaryBytes;
    }

    @Override
    public final String getTertiaryString() {
        return this.tertiaryBytes != null ? CipherRegistry.decryptString(this.tertiaryBytes, this.context) : "";
    }

    @Override
    public final int getContext() {
        return this.context;
    }

    /**
     * Encrypts and stores each part in order. A context mismatch throws from the first setter
     * before any field changes, while a null argument stores null for that part.
     */
    public final void setAll(String primary, String secondary, String tertiary, int context) {
        this.setPrimaryFromString(primary, context);
        this.setSecondaryFromString(secondary, context);
        this.setTertiaryFromString(tertiary, context);
    }

    private void setPrimary(byte[] primary, int context) {
        // Rejects bytes encrypted under a context other than the one the getters will decrypt
        // with.
        if (this.context != context) {
            throw new IllegalArgumentException("Context mismatch");
        } else {
            this.primaryBytes = primary;
        }
    }

    private void setPrimaryFromString(String primary, int context) {
        this.setPrimary(primary != null ? CipherRegistry.encryptString(primary, context) : null, context);
    }

    private void setSecondary(byte[] secondary, int context) {
        if (this.context != context) {
            throw new IllegalArgumentException("Context mismatch");
        } else {
            this.secondaryBytes = secondary;
        }
    }

    private void setSecondaryFromString(String secondary, int context) {
        this.setSecondary(secondary != null ? CipherRegistry.encryptString(secondary, context) : null, context);
    }

    private void setTertiary(byte[] tertiary, int context) {
        if (this.context != context) {
            throw new IllegalArgumentException("Context mismatch");
        } else {
            this.tertiaryBytes = tertiary;
        }
    }

    private void setTertiaryFromString(String tertiary, int context) {
        this.setTertiary(tertiary != null ? CipherRegistry.encryptString(tertiary, context) : null, context);
    }

    @Override
    public final boolean equals(Object obj) {
        EncryptedValueHolder ev = null;
        boolean result = false;
        if (obj instanceof EncryptedValueHolder) {
            ev = (EncryptedValueHolder) obj;
            // Compares array contents, not references, plus the completion flag; context is not
            // compared.
            result = Arrays.equals(this.primaryBytes, ev.primaryBytes) && Arrays.equals(this.secondaryBytes, ev.secondaryBytes) && Arrays.equals(this.tertiaryBytes, ev.tertiaryBytes) && this.complete == ev.complete;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // XOR of the three content hashes, 1 when not complete, and the context; an absent array
        // adds 0, so a holder with no arrays and complete false hashes to 1 ^ context.
        return (this.primaryBytes != null ? Arrays.hashCode(this.primaryBytes) : 0) ^
                (this.secondaryBytes != null ? Arrays.hashCode(this.secondaryBytes) : 0) ^
                (this.tertiaryBytes != null ? Arrays.hashCode(this.tertiaryBytes) : 0) ^
                (!this.complete ? 1 : 0) ^ this.context;
    }


    @Override
    public final void visitImage(DataWriter writer) throws IOException {
        // visitText requires this tag constant and version 1; changing the field order below
        // breaks reading of existing images unless visitText handles a new version.
        PersistenceHelper.writeTagVersion(1146045266, 1, writer);

        // The flag goes first because readFields needs it to know whether a third array follows.
        writer.writeBoolean(this.hasTertiary);
        PersistenceHelper.writeByteArray(this.primaryBytes, writer);
        PersistenceHelper.writeByteArray(this.secondaryBytes, writer);
        if (this.hasTertiary) {
            PersistenceHelper.writeByteArray(this.tertiaryBytes, writer);
        }
    }

    @Override
    public final void visitText(DataReader reader) throws IOException {
        TagVersion element = PersistenceHelper.readTagVersion(reader);
        // A wrong tag, or any version other than 1, is logged and raised as an IOException with no
        // message, and the fields stay untouched.
        if (element.tag != 1146045266) {
            ApplicationLog.logWarning("Version tag missmatch");
            throw new IOException();
        } else {
            switch (element.version) {
                case 1:
                    this.readFields(reader);
                    break;
                default:
                    ApplicationLog.logWarning("Cannot restore version: " + Integer.toString(1146045266) + "_" + Integer.toString(element.version));
                    throw new IOException();
            }

        }
    }

    private void readFields(DataReader reader) throws IOException {
        this.hasTertiary = reader.readBoolean();

        // Each array is taken only if the read object is exactly a byte array; anything else, or
        // null, leaves the field holding its previous value.
        Object primary = PersistenceHelper.readByteArray(reader);
        if (primary != null) {
            if (primary.getClass() == byte[].class) {
                this.primaryBytes = (byte[]) primary;
            }
        }

        Object secondary = PersistenceHelper.readByteArray(reader);
        if (secondary != null) {
            if (secondary.getClass() == byte[].class) {
                this.secondaryBytes = (byte[]) secondary;
            }
        }

        if (this.hasTertiary) {
            Object tertiary = PersistenceHelper.readByteArray(reader);
            if (tertiary != null) {
                if (tertiary.getClass() == byte[].class) {
                    this.tertiaryBytes = (byte[]) tertiary;
                }
            }
        } else {
            // An image without a tertiary part marks the holder complete; with one, complete keeps
            // whatever value it had.
            this.complete = true;
        }

    }

    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final boolean isComplete() {
        return !this.complete;
    }

    @Override
    public final boolean markComplete() {
        // Because complete feeds equals and hashCode, marking it changes how this holder compares
        // and hashes.
        this.complete = true;
        return true;
    }
}
