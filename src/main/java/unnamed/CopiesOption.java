package unnamed;

import java.io.IOException;

/**
 * A duplex option the printer offers: 0 one-sided, 1 two-sided along the long edge, 2 along the
 * short edge.
 */
public final class CopiesOption {
    public int type;

    public CopiesOption() {
    }

    public CopiesOption(int type) {
        this.type = type;
    }

    public void read(DataReader in) throws IOException {
        this.type = in.readInt();
    }

    public void write(DataWriter out) throws IOException {
        out.writeInt(this.type);
    }
}
