/*
 * Copies a template stream into a temporary file and rewrites that file as a package built from
 * document properties and job settings, returning the file's name. With null documentInfo, nothing
 * is done and null is returned.
 */
package unnamed;

import java.io.InputStream;

public final class TemplateRenderer {

    public static final String renderTemplate(InputStreamSource template, DocumentProperties documentInfo, JobSettings printOptions) {
        try {
            String result = null;

            if (documentInfo != null) {
                FileHandle tempFileWriter = null;
                // Opened before the try so the finally block closes it even when the copy fails; a
                // null stream is rejected inside the try.
                InputStream inputStream = template.openInput();

                try {
                    if (inputStream == null) {
                        throw new Exception("No Template Stream Found!");
                    }

                    // The temp file name becomes the result, and the same file is reopened
                    // read-write for the package writer.
                    String tempFileDescriptor = IoUtils.convertStream(inputStream, "");
                    result = tempFileDescriptor;
                    tempFileWriter = FileHandle.open(tempFileDescriptor, OpenMode.READ_WRITE);
                    WordPartLoader wordPartLoader = new WordPartLoader(tempFileWriter, documentInfo);
                    PackageWriter xmlPackage = new PackageWriter(documentInfo, wordPartLoader, printOptions);
                    xmlPackage.writeAll();

                } catch (Throwable e) {
                    // Any failure is logged and rethrown unchanged through sneakyThrow, so no name
                    // is returned for a half-written file.
                    ApplicationLog.logError(e);
                    throw e;
                } finally {
                    // The file handle is closed before the template stream; either may still be
                    // null.
                    IoUtils.closeQuietly(tempFileWriter);
                    IoUtils.closeQuietly(inputStream);
                }

            }

            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
