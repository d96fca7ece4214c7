/*
 * Holds one printer language code with an optional level string, stores and restores it as an int,
 * a presence flag and then the level if present, and treats two entries as equal only when both
 * code and level match.
 */
package unnamed;

import java.io.IOException;

/**
 * A page description language a printer takes: its code (e.g. 18, 19, 22, 32) and the level or
 * version it supports (null or DEFAULT_LEVEL when not given).
 */
public final class CapabilityEntry {
    public static final String DEFAULT_LEVEL = "0.0";

    private int code;
    private String level;

    public CapabilityEntry(int code, String level) {
        this.code = code;
        this.level = level;
    }

    /**
     * Starts with code -1 and no level as placeholders until read fills the fields.
     */
    CapabilityEntry() {
        this(-1, null);
    }

    public int getCode() {
        return this.code;
    }

    /** The language, by its code. */
    public int getLanguage() {
        return this.code;
    }

    public String getLevel() {
        return this.level;
    }

    void read(DataReader in) throws IOException {
        this.code = in.readInt();
        // The flag written by write decides whether a level string follows, so a null level
        // round-trips as null.
        this.level = in.readBoolean() ? in.readUTF() : null;
    }

    void write(DataWriter out) throws IOException {
        out.writeInt(this.code);
        out.writeBoolean(this.level != null);
        if (this.level != null) {
            out.writeUTF(this.level);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CapabilityEntry)) {
            return false;
        }
        CapabilityEntry other = (CapabilityEntry) obj;
        // A null level equals only another null level.
        return this.code == other.code && (this.level == null ? other.level == null : this.level.equals(other.level));
    }

    @Override
    public int hashCode() {
        // For example, code 18 with no level hashes to 18 * 31 = 558.
        return this.code * 31 + (this.level != null ? this.level.hashCode() : 0);
    }

    @Override
    public String toString() {
        // For example, code 32 with level "3" prints "32 3", and with no level prints "32".
        return this.level != null ? this.code + " " + this.level : Integer.toString(this.code);
    }
}
