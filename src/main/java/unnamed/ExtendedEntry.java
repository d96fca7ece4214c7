package unnamed;

import java.io.IOException;

/**
 * A further capability value kept with a printer connection: a key and its value.
 */
public final class ExtendedEntry {
    public int key;
    public int value;

    public ExtendedEntry() {
    }

    public void read(DataReader in) throws IOException {
        this.key = in.readInt();
        this.value = in.readInt();
    }

    public void write(DataWriter out) throws IOException {
        out.writeInt(this.key);
        out.writeInt(this.value);
    }
}
