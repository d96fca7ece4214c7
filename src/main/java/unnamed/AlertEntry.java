package unnamed;

import java.io.IOException;

/**
 * An output option reported by the printer: its kind (1 colour) and whether it is on.
 */
public final class AlertEntry {
    public int type;
    public boolean enabled;

    public AlertEntry() {
    }

    public AlertEntry(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public void read(DataReader in) throws IOException {
        this.type = in.readInt();
        this.enabled = in.readBoolean();
    }

    public void write(DataWriter out) throws IOException {
        out.writeInt(this.type);
        out.writeBoolean(this.enabled);
    }
}
