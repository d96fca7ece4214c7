/*
 * Holds a paper code with its dimensions and name, both looked up in MediaRegistry. Only the code
 * is serialized: write emits the short, and read rebuilds dimensions and name from it.
 */
package unnamed;

import java.io.IOException;

/**
 * A paper size a printer offers, by its paper code (see MediaRegistry), with its size when known.
 */
public final class PaperSize {
    public short id;
    public MediaDimensions dimensions;
    public String name;

    public PaperSize() {
    }

    public PaperSize(short id, MediaDimensions dimensions) {
        this.id = id;
        this.dimensions = dimensions;
        // A code outside the names table, negative ones included, leaves the name null rather than
        // indexing out of bounds.
        this.name = id >= 0 && id < MediaRegistry.names.length ? MediaRegistry.names[id] : null;
    }

    public PaperSize(short id, String name) {
        this.id = id;
        this.dimensions = MediaRegistry.lookup(id);
        this.name = name;
    }

    public short shortValue() {
        return this.id;
    }

    public void read(DataReader in) throws IOException {
        this.id = in.readShort();
        this.dimensions = MediaRegistry.lookup(this.id);
        this.name = this.id >= 0 && this.id < MediaRegistry.names.length ? MediaRegistry.names[this.id] : null;
    }

    public void write(DataWriter out) throws IOException {
        out.writeShort(this.id);
    }
}
