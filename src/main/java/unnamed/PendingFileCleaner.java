/*
 * Collects file paths from a print source when it is built and can later delete them on a new
 * thread. Calling clearFiles drops the list, so a later deleteFilesAsync does nothing.
 */
package unnamed;

public final class PendingFileCleaner {
    private String[] fileNames;

    public PendingFileCleaner(PrintSource emailDocxSource) {
        if (emailDocxSource != null && emailDocxSource.isEnabled()) {
            int count = emailDocxSource.getCount();
            // A null or disabled source, or a count of zero or less, leaves fileNames null.
            if (count > 0) {
                String[] strArr = new String[count];
                for (int i = 0; i < count; i++) {
                    strArr[i] = emailDocxSource.getColumnLabel(i);
                }
                this.fileNames = strArr;
            }
        }
    }

    public final void clearFiles() {
        this.fileNames = null;
    }

    public final void deleteFilesAsync() {
        // The field is copied to a local so that the null check and the hand-off to the thread use
        // the same array.
        String[] fileNames = this.fileNames;
        if (fileNames != null) {
            new Thread(new FileDeleteRunnable(this, fileNames)).start();
        }
    }
}
