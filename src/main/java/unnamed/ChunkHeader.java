package unnamed;

import java.io.IOException;

/**
 * A pair of ints; as a page range, length holds the first page and offset the last.
 */
public final class ChunkHeader {
    public int length;
    public int offset;

    public ChunkHeader() {
    }

    public ChunkHeader(int length, int offset) {
        this.length = length;
        this.offset = offset;
    }

    public final void readFrom(DataReader in) throws IOException {
        this.length = in.readInt();
        this.offset = in.readInt();
    }

    public final void writeTo(DataWriter out) throws IOException {
        out.writeInt(this.length);
        out.writeInt(this.offset);
    }
}
