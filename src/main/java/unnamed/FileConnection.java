package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public final class FileConnection implements ReadableResource {
    public FileConnection(String path, int mode) {
        file = toFile(path);

        // The connection is always opened for reading and writing
        this.mode = 3;

        // Directories keep a trailing slash in the URI, whether the path names one or merely ends
        // with "/".
        trailingSlash = (path.endsWith("/")) || (file.isDirectory());

        if ((this.mode & READ) != 0) {
            file.canRead();
        }
        if ((this.mode & WRITE) != 0) {
            file.canWrite();
        }

        StringBuffer buffer = new StringBuffer("file://");

        try {
            // The path part becomes absolute. A MalformedURLException is rethrown unchecked, with
            // no message.
            buffer.append(file.toURL().getPath());
        } catch (MalformedURLException exception) {
            throw new RuntimeException();
        }

        if (trailingSlash) {
            // File.toURL already ends an existing directory's URL with '/', so this check avoids
            // adding a second one.
            if (buffer.charAt(buffer.length() - 1) != '/') {
                buffer.append('/');
            }
        }

        uri = buffer.toString();

    }

    @Override
    public final InputStream openStream() throws IOException {
        // A new stream is allowed once the previous TrackedInputStream has been closed.
        if (inputStream != null && inputStream.isOpen()) {
            throw new IOException("Input stream already opened for " + uri);
        }

        // Checks run in order: closed connection, read mode, existence, type, then readability.
        if (file == null) {
            throw new IOException("Connection closed");
        }

        // Check that the connection was opened for reading
        if ((mode & READ) == 0) {
            throw new SpoolStateException(uri + " is not opened in read mode");
        }

        if (!file.exists()) {
            throw new IOException(uri + " does not exist");
        }

        if (file.isDirectory()) {
            throw new IOException(uri + " is a directory");
        }

        if (!file.canRead()) {
            throw new IOException(uri + " is not readable");
        }

        // construct an InputStream for the file over which
        // we have control;
        try {
            // The wrapper tracks its open state, which the check at the top of this method relies
            // on.
            inputStream = new TrackedInputStream(this, openFileStream(file));
        } catch (FileNotFoundException e) {
            // The file can still vanish or become unreadable between the checks above and the
            // open.
            throw new IOException(uri + " not found");
        }

        return inputStream;
    }

    @Override
    public final long size() {
        if (file == null) {
            throw new SpoolException("Connection closed");
        }

        // Check that the connection was opened for reading
        if ((mode & READ) == 0) {
            throw new SpoolStateException(uri + " is not opened in read mode");
        }

        // Returns -1 for a missing file or a directory, otherwise the length in bytes.
        return file.exists() && !file.isDirectory() ? file.length() : -1;
    }

    @Override
    public final boolean exists() {
        if (file == null) {
            throw new SpoolException("Connection closed");
        }

        // Check that the connection was opened for reading
        if ((mode & READ) == 0) {
            throw new SpoolStateException(uri + " is not opened in read mode");
        }

        return file.exists();
    }

    @Override
    public final void close() {
        // Only marks the connection closed; a stream already handed out stays open.
        file = null;
    }

    private static File toFile(String path) {
        return new File(path);
    }

    private static InputStream openFileStream(File file)
            throws FileNotFoundException {
        return new FileInputStream(file);
    }

    private File file;

    private final String uri;

    private final int mode;

    private final boolean trailingSlash;

    private TrackedInputStream inputStream;

    /**
     * Bit flags tested against mode; a mode of 3 sets both.
     */
    private static final int READ = 1;
    private static final int WRITE = 2;
}
