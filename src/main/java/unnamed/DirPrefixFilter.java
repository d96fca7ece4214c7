/*
 * Accepts a directory entry only when its name starts with the given prefix and it is a directory
 * on disk.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class DirPrefixFilter implements FilenameFilter {
    DirPrefixFilter(String s) {
        prefix = s;
    }

    @Override
    public final boolean accept(File file, String s) {
        // A null name is rejected before the prefix is checked.
        return s != null && s.startsWith(prefix) ? (new File(file.getAbsolutePath() + "/" + s)).isDirectory() : false;
    }

    private final String prefix;
}
