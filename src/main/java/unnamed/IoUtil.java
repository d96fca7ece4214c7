package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and sources without throwing: null is ignored and a failure to close is logged.
 */
public final class IoUtil {
    private IoUtil() {
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }

    public static void close(Closeable c) {
        closeQuietly(c);
    }

    public static void closeStream(Closeable c) {
        closeQuietly(c);
    }
}
