package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * A printer's page configuration: how it prints both sides (ColorMode2).
 */
public final class ConfigEntry {
    public ColorMode2 duplexMode = ColorMode2.Default;

    public ConfigEntry() {
    }

    public ConfigEntry(ColorMode2 duplexMode) {
        this.duplexMode = duplexMode != null ? duplexMode : ColorMode2.Default;
    }

    /** The mode of the first entry of the list; fallback when the list has none. */
    public static ColorMode2 of(List entries, ColorMode2 fallback) {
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
    public static ColorMode2 select(List entries, ColorMode2 preferred) {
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
        this.duplexMode = mode >= 0 && mode < ColorMode2.values().length ? ColorMode2.values()[mode] : ColorMode2.Default;
    }

    public void write(DataWriter out) throws IOException {
        out.writeInt(this.duplexMode.ordinal());
    }
}
