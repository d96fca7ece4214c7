/*
 * Reads a file through SeekableStreamSource, taking the length from the file up front. Reopening
 * closes the stream and opens a fresh one at position 0.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A file read as a seekable byte source.
 */
public final class FileRandomAccess extends SeekableStreamSource {

    private final String path;

    public FileRandomAccess(String path) throws FileNotFoundException {
        super(new FileInputStream(path), new File(path).length());
        this.path = path;
    }

    @Override
    protected void reopen() {
        try {
            close();
            // Failures are logged, not thrown, because reopen declares no exception.
            open();
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }
    }

    @Override
    public void open() throws IOException {
        if (stream == null) {
            stream = new FileInputStream(path);
            position = 0L;
        }
    }
}
