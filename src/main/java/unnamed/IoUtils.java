/*
 * Stream helpers: two quiet-close overloads that log instead of throwing, and convertStream, which
 * copies an input stream into a temporary file and returns that file's name.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    public static final void closeQuietly(Closeable resource) {
        // Null is accepted and ignored, so callers can close in finally blocks whether or not the
        // resource was opened.
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                ApplicationLog.logError(e);
            }
        }
    }

    static final void closeQuietly(FileHandle resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                ApplicationLog.logError(e);
            }
        }
    }

    /**
     * The content argument is handed to TempFiles.createNamedTemp; the input stream is read to its
     * end but not closed here.
     */
    static final String convertStream(InputStream stream, String content) throws IOException {
        String result = null;

        OutputStream tempFileWriter = null;
        try {
            int tempFileDescriptor = TempFiles.createNamedTemp(content);
            // When no temp file could be created the copy is skipped, but a name is still looked
            // up for descriptor -1.
            if (tempFileDescriptor != -1) {
                tempFileWriter = TempFiles.openOutput(tempFileDescriptor);
                byte[] buffer = new byte[1024];
                int read = stream.read(buffer);

                // read returns -1 only at end of stream; zero-length reads are skipped and do not
                // end the loop.
                while (read >= 0) {
                    if (read > 0) {
                        tempFileWriter.write(buffer, 0, read);
                    }

                    read = stream.read(buffer);
                }

                tempFileWriter.flush();
            }

            result = TempFiles.getTempFileName(tempFileDescriptor);
        } catch (IOException e) {
            // Logged and rethrown unchanged; the finally block still closes the writer.
            ApplicationLog.logError(e);
            throw e;
        } finally {
            closeQuietly(tempFileWriter);
        }

        return result;
    }
}
