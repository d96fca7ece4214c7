/*
 * Copies a numbered temp spool file into a PrintOutput in 4096-byte chunks. However the copy ends,
 * it closes the input and, if asked, deletes the file. Failures surface unchecked through
 * sneakyThrow. deleteSpool treats id -1 as no file.
 */
package unnamed;

import java.io.InputStream;

public final class SpoolFeeder {
    public static void feedSpool(PrintOutput output, int id, boolean delete) {
        try {
            InputStream in = null;

            try {
                in = TempFiles.openInput(id);
                byte[] transferBuffer = new byte[4096];

                int cnt;
                do {
                    cnt = in.read(transferBuffer);

                    // Stop at the end of the stream.
                    if (cnt <= 0) {
                        // Returning here still runs the finally block, so a completed copy also
                        // closes the input and deletes the spool when asked.
                        return;
                    }

                    output.writeBytes(transferBuffer, cnt);
                } while(true);
            } finally {
                // in stays null if openInput throws, yet the delete below still runs.
                if (in != null) {
                    IoUtil.closeQuietly(in);
                }

                if (delete) {
                    deleteSpool(id);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void deleteSpool(int id) {
        if (id != -1) {
            TempFiles.delete(id);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
