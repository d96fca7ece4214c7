/*
 * Buffered file stream that records whether it is still open, which FileConnection.openStream
 * checks to refuse a second concurrent stream.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

final class TrackedInputStream extends BufferedInputStream {
    public TrackedInputStream(FileConnection connection, InputStream inputstream) {
        // Uses an 8192-byte buffer over the file stream.
        super(inputstream, 8192);

        opened = true;
        owner = connection;
    }

    public final boolean isOpen() {
        return opened;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // If super.close throws, the flag stays true.
        opened = false;
    }

    final FileConnection owner;
    private boolean opened;
}
