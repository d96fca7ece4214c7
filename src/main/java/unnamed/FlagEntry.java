package unnamed;

import java.io.IOException;

/**
 * A flag byte kept with a printer connection.
 */
public final class FlagEntry {
    public byte flags;

    public FlagEntry(byte flags) {
        this.flags = flags;
    }

    public void read(DataReader in) throws IOException {
        this.flags = in.readByte();
    }

    public void write(DataWriter out) throws IOException {
        out.writeByte(this.flags);
    }
}
