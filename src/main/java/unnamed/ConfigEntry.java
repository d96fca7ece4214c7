package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * A printer's page configuration: how it prints both sides (DuplexMode).
 */
public final class ConfigEntry {
    public DuplexMode duplexMode = DuplexMode.Default;

    public ConfigEntry() {
    }

    public ConfigEntry(DuplexMode duplexMode) {
        this.duplexMode = duplexMode != null ? duplexMode : DuplexMode.Default;
    }

    /** The mode of the first entry of the list; fallback when the list has none. */
    public static DuplexMode of(List entries, DuplexMode fallback) {
        if (entries != null) {
            for (Iterator it = entries.iterator(); it.hasNext();) {
                Object entry = it.next();
                if (entry instanceof ConfigEntry) {
                    return ((ConfigEntry) entry).duplexMode;
                }
            }
        }
        return fallback;
    }

    /** preferred when an entry of the list offers it, else the first entry's mode, else preferred. */
    public static DuplexMode select(List entries, DuplexMode preferred) {
        if (entries != null) {
            for (Iterator it = entries.iterator(); it.hasNext();) {
                Object entry = it.next();
                if (entry instanceof ConfigEntry && ((ConfigEntry) entry).duplexMode == preferred) {
                    return preferred;
                }
            }
        }
        return of(entries, preferred);
    }

    public void read(DataReader in) throws IOException {
        int mode = in.readInt();
        this.duplexMode = mode >= 0 && mode < DuplexMode.values().length ? DuplexMode.values()[mode] : DuplexMode.Default;
    }

    public void write(DataWriter out) throws IOException {
        out.writeInt(this.duplexMode.ordinal());
    }
}
