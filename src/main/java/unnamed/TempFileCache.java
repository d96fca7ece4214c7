/*
 * Issues integer ids for temp files created under a directory on the first mounted storage volume.
 * Ids map to TempFileEntry objects in a static table shared by all instances. The constructor
 * clears stale directories and creates the root and tmp directories, and isAvailable reports
 * whether both exist. Ids count up from 0, and delete and getTempFileName remove entries. The
 * finalize of the last live instance unlocks and deletes every file still tracked.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class TempFileCache extends StorageUtils implements TempFileService {
    public TempFileCache(String rootName, String tmpName) {
        ready = false;

        synchronized (TempFileCache.class) {
            // Counts instances sharing the static table; finalize decrements it.
            liveCount++;
        }

        // With rootName "app" and tmpName "tmp", rootPath is "/app/" and tmpPath is "/app/tmp/".
        this.rootPath = "/" + rootName + "/";
        this.tmpName = tmpName;
        this.tmpPath = rootPath + tmpName + "/";

        init();
    }

    private void init() {
        // Old tmp directories are renamed aside and their cleanup started before the new ones are
        // created.
        StorageUtils.clearStaleDirs(rootPath, tmpName);

        cacheDir = ensureDir(rootPath);

        if (cacheDir != null) {
            // If the root cannot be created, tmpDir is not reassigned here and ready stays false.
            tmpDir = ensureDir(tmpPath);
            ready = tmpDir != null;
        }
    }

    private static final File ensureDir(String root) {
        File d = resolveDir(root);

        mkdirsIfMissing(d);

        // Returns null when no volume is mounted or the directory could not be created.
        return d != null ? d.exists() && d.isDirectory() ? d : null : null;
    }

    private static final File resolveDir(String p) {
        for (int i : StorageTypes.storageTypes) {
            int t = getStorageState(i);

            if (t == STORAGE_STATE_MOUNTED) {
                File p0 = getStorageDir(i);

                if (p0 != null) {
                    // p starts with '/', so the result is a child of the volume root.
                    return new File(p0.getAbsolutePath() + p);
                }
            }
        }

        return null;
    }

    @Override
    public final String getTempDirectory() {
        return tmpDir != null ? ensureAndGetPath(tmpDir, tmpPath) : null;
    }

    @Override
    public final String getSpoolDirectory() {
        return cacheDir != null ? ensureAndGetPath(cacheDir, rootPath) : null;
    }

    @Override
    public final String getTempPrefix() {
        // Strips the leading and trailing slash: "/app/" becomes "app".
        return rootPath.substring(1, rootPath.length() - 1);
    }

    @Override
    public final String getTempSuffix() {
        // "/app/tmp/" becomes "app/tmp".
        return tmpPath.substring(1, tmpPath.length() - 1);
    }

    private static String ensureAndGetPath(File d, String p) {
        refreshDir(d, p);

        return d != null ? d.getAbsolutePath() : null;
    }

    private static final void mkdirsIfMissing(File d) {
        if (d != null && !d.exists()) {
            d.mkdirs();
        }
    }

    /**
     * When d is null, it tries to create p. When the first mounted volume now resolves p
     * elsewhere, it creates the directory there too. In both cases the caller keeps using d.
     */
    private static void refreshDir(File d, String p) {
        if (d == null) {
            ensureDir(p);

            return;
        }

        File n = resolveDir(p);

        if (n != null && n.getAbsolutePath().compareTo(d.getAbsolutePath()) != 0) {
            mkdirsIfMissing(n);

            if (n.exists()) {
                n.isDirectory();
            }
        }
    }

    @Override
    public final synchronized void setReadOnly(int tmpId, boolean delete) {
        TempFileEntry en = getEntry(tmpId);

        if (en != null) {
            en.close();

            if (delete) {
                delete(tmpId);
            }
        }
    }

    @Override
    public final synchronized int createTemp() {
        return createTempInDir(null, null);
    }

    @Override
    public final synchronized int createNamedTemp(String ext) {
        return createTempInDir(ext, null);
    }

    @Override
    public final synchronized int createTempInDir(String ext, String name) {
        // Stays -1 if creating the file throws IOException.
        int id = -1;

        refreshDir(tmpDir, tmpPath);

        // An empty or null extension defaults to "tmp", so createTemp makes files like
        // "sil12345.tmp".
        if (ext == null || ext.length() == 0) {
            ext = "tmp";
        }

        File d = null;
        if (tmpDir != null) {
            if (name == null || name.length() == 0) {
                d = tmpDir;
            } else {
                d = new File(tmpDir.getAbsolutePath() + "/" + name);
            }
        }

        try {
            File f;

            // Without a tmp directory the file goes to the system default temp location and is not
            // marked for deletion on exit.
            if (d == null) {
                f = File.createTempFile("sil", String
                        .format(".%s", ext));
            } else {
                // A named subdirectory under tmpDir is created on demand.
                mkdirsIfMissing(d);

                f = File.createTempFile("sil", String
                        .format(".%s", ext), d);
                f.deleteOnExit();
            }

            String cp = f.getAbsolutePath();
            TempFileEntry en = new TempFileEntry(this, cp);

            // entries and nextId are static, so the class lock is needed; the instance lock from
            // synchronized does not cover other instances.
            synchronized (TempFileCache.class) {
                entries.put(nextId, en);

                id = nextId;

                nextId++;

                // Skip back into the non-negative range after an overflow
                if (nextId < 0) {
                    nextId++;
                }
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }

        return id;
    }

    @Override
    public final synchronized void delete(int tmpId) {
        TempFileEntry en = getEntry(tmpId);

        if (en != null) {
            // A locked entry is kept, and an entry also stays in the table if deleting its file
            // fails.
            if (!en.locked) {
                if (en.delete()) {
                    synchronized (TempFileCache.class) {
                        entries.remove(tmpId);
                    }
                }
            }
        }
    }

    @Override
    public final synchronized InputStream openInput(int id) {
        TempFileEntry de;

        de = getEntry(id);

        InputStream is0;
        // Unknown ids give null rather than an exception.
        is0 = de != null ? de.openInputStream() : null;

        return is0;
    }

    @Override
    public final synchronized OutputStream openOutput(int id) {
        TempFileEntry de;

        de = getEntry(id);

        OutputStream os0;
        os0 = de != null ? de.openOutputStream() : null;

        return os0;
    }

    @Override
    public final String getPath(int id) {
        TempFileEntry de = getEntry(id);

        return de != null ? de.path : null;
    }

    @Override
    public final long length(int id) {
        TempFileEntry n;

        n = getEntry(id);

        long l0;
        // An unknown id reports 0, the same as an empty file.
        l0 = n != null ? n.length() : 0;

        return l0;
    }

    @Override
    public final String getTempFileName(int id) {
        // Removes the entry without deleting its file, so later lookups by this id return null.
        TempFileEntry n = removeEntry(id);

        return n != null ? n.path : null;
    }

    @Override
    public final boolean isAvailable() {
        return ready;
    }

    /**
     * static synchronized locks the class, the same lock used by the
     * synchronized(TempFileCache.class) blocks.
     */
    private static synchronized TempFileEntry getEntry(int id) {
        TempFileEntry n = null;

        // Negative ids and ids not yet issued return null without a map lookup.
        if (id >= 0 && id < nextId) {
            n = entries.get(id);
        }

        return n;
    }

    private static synchronized TempFileEntry removeEntry(int id) {
        TempFileEntry n = null;

        if (id >= 0 && id < nextId) {
            n = entries.remove(id);
        }

        return n;
    }

    @Override
    protected final void finalize() {
        synchronized (TempFileCache.class) {
            // entries is static, so only the last live instance unlocks and deletes the tracked
            // files.
            if (--liveCount > 0) {
                return;
            }

            if (entries.size() > 0) {
                for (TempFileEntry n : entries.values()) {
                    // Unlocking first lets locked entries be deleted too.
                    n.unlock();

                    n.delete();
                }
            }

            entries.clear();
        }
    }

    @Override
    public final File getFile(int tmpId) {
        TempFileEntry ten = getEntry(tmpId);
        File f;

        f = ten != null ? ten.getFile() : null;

        return f;
    }

    private final String tmpName;

    private final String tmpPath;
    private final String rootPath;

    /**
     * Static, so the directories set by the most recently constructed instance apply to every
     * instance.
     */
    private static File cacheDir;
    private static File tmpDir;

    private boolean ready;

    /**
     * The next id to issue; it also serves as the upper bound that lookups accept.
     */
    private static int nextId;
    private static int liveCount;
    private static HashMap<Integer, TempFileEntry> entries = new HashMap<>();
}
