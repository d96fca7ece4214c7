package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One temp file of a TempFileCache: its path and the streams opened on it. A locked entry is kept
 * by TempFileCache.delete; nothing in the app locks one, and unlock clears the flag.
 */
final class TempFileEntry {
    final TempFileCache owner;
    final String path;
    boolean locked;
    private InputStream input;
    private OutputStream output;

    TempFileEntry(TempFileCache owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    final File getFile() {
        return new File(path);
    }

    final long length() {
        return getFile().length();
    }

    /** A new stream reading the file; null when it cannot be opened. */
    final InputStream openInputStream() {
        try {
            input = new FileInputStream(path);
            return input;
        } catch (IOException e) {
            ApplicationLog.logException(e);
            return null;
        }
    }

    /** A new stream writing the file from its start; null when it cannot be opened. */
    final OutputStream openOutputStream() {
        try {
            output = new FileOutputStream(path);
            return output;
        } catch (IOException e) {
            ApplicationLog.logException(e);
            return null;
        }
    }

    /** Closes the streams last opened through this entry. */
    final void close() {
        closeQuietly(input);
        closeQuietly(output);
        input = null;
        output = null;
    }

    final void unlock() {
        locked = false;
    }

    /** Closes the streams and deletes the file; true when the file is gone. */
    final boolean delete() {
        close();
        File f = getFile();
        return f.delete() || !f.exists();
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }
}
