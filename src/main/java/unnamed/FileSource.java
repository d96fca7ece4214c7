package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Font data held in a file (the temp files the native Skia canvas writes).
 */
public final class FileSource implements InputStreamSource {

    private final File file;

    public FileSource(File file) {
        this.file = file;
    }

    /**
     * A stream on the file, or null when it cannot be opened.
     */
    @Override
    public InputStream openInput() {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            ApplicationLog.logException(e);
            return null;
        }
    }
}
