/*
 * Background task that deletes each non-null path in its array and, when logging is enabled, logs
 * whether each deletion worked.
 */
package unnamed;

import java.io.File;

final class FileDeleteRunnable implements Runnable {
    final PendingFileCleaner owner;
    final String[] files;

    FileDeleteRunnable(PendingFileCleaner pendingFileCleaner, String[] strArr) {
        this.owner = pendingFileCleaner;
        this.files = strArr;
    }

    public final void run() {
        for (String str : this.files) {
            if (str != null) {
                // File.delete reports failure by returning false rather than throwing, so a
                // missing or locked file does not stop the remaining deletions.
                boolean delete = new File(str).delete();
                if (ApplicationLog.isLoggingEnabled()) {
                    ApplicationLog.log(new StringBuilder("Deleted file \"").append(str).append("\" without printing - ").append(delete ? "OK" : "Failed").toString());
                }
            }
        }
    }
}
