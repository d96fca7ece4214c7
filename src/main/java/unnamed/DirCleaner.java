/*
 * Each run() lists root's entries through the filter and removes every match depth first.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Deletes, with all their contents, the directories in root that the filter accepts. */
final class DirCleaner implements Runnable {
    private final File root;
    private final FilenameFilter filter;

    DirCleaner(File root, FilenameFilter filter) {
        this.root = root;
        this.filter = filter;
    }

    @Override
    public final void run() {
        File[] dirs = root.listFiles(filter);
        // listFiles gives null when root is missing, is not a directory, or cannot be read.
        if (dirs == null) {
            return;
        }
        for (File d : dirs) {
            deleteTree(d);
        }
    }

    private static void deleteTree(File f) {
        // Children go first because File.delete fails on a non-empty directory. A plain file lists
        // null, which ends the recursion.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        if (!f.delete()) {
            ApplicationLog.warn("Unable to delete " + f.getAbsolutePath());
        }
    }
}
