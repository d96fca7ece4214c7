package unnamed;

import java.io.IOException;

/**
 * Whether a printer offers an option; here whether colour printing is switched off (disabled).
 */
public final class BoolOption {
    public boolean disabled;

    public BoolOption() {
    }

    public BoolOption(boolean disabled) {
        this.disabled = disabled;
    }

    public void read(DataReader in) throws IOException {
        this.disabled = in.readBoolean();
    }

    public void write(DataWriter out) throws IOException {
        out.writeBoolean(this.disabled);
    }
}
