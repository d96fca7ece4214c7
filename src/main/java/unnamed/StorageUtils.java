/*
 * Maps storage types to Android storage states and root directories, and clears leftover
 * directories. Storage state strings become numeric levels, where a higher level means more usable
 * and 0 means unknown. clearStaleDirs first renames an existing directory aside on each mounted
 * volume. It then starts one DirCleaner thread per mounted volume, filtered on the
 * renamed-directory prefix.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * With s0 "tmp", an existing "tmp" is renamed to "tmpremove0" (or the next free number), and
     * each cleaner is given the prefix "tmpremove".
     */
    protected static final void clearStaleDirs(final String subName, final String s0) {
        String s1 = s0 + "remove";
        renameForCleaning(subName, s0, REMOVE_EXT);

        startCleaner(subName, s1);
    }

    private static final void renameForCleaning(String n, String s0, String exclude_0) {
        for (int i : StorageTypes.storageTypes) {
            int t = getStorageState(i);

            if (t == STORAGE_STATE_MOUNTED) {
                File p0 = getStorageDir(i);

                if (p0 != null) {
                    String pn = p0.getAbsolutePath() + "/" + n + "/" + s0;
                    File pt = new File(pn);

                    if (pt.exists() && pt.isDirectory()) {
                        int c = 0;

                        // Find the first free numbered name to move the directory to
                        for (; ; ) {
                            // The directory is moved to a sibling named with the suffix and
                            // counter. If "tmpremove0" exists, the next try is "tmpremove1", and
                            // so on until a free name is found.
                            String pr = String.format("/%s%s%d", pt.getAbsolutePath(), exclude_0, c++);
                            File prf = new File(pr);

                            if (!prf.exists()) {
                                // A failed rename is only logged; the search ends either way.
                                if (!pt.renameTo(prf)) {
                                    ApplicationLog.warn("Unable to rename dir for cleaning");
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private static final void startCleaner(String root, String name) {
        for (int i : StorageTypes.storageTypes) {
            int t = getStorageState(i);

            if (t == STORAGE_STATE_MOUNTED) {
                File p0 = getStorageDir(i);
                String pn = p0.getAbsolutePath() + "/" + root;
                File pt = new File(pn);

                // Each mounted volume gets its own thread, given the root directory and a filter
                // for the renamed prefix.
                Thread th = new Thread(new DirCleaner(pt, new DirPrefixFilter(name)),
                        CLEANER_THREAD_NAME);

                th.start();
            }
        }
    }

    /**
     * The best state over all volumes wins. Example: external mounted_ro (4) and alternate
     * unmounted (2) give 4; no recognised state gives 0.
     */
    public static final int getStorageLevel() {
        int l = 0;

        for (int i : StorageTypes.storageTypes) {
            int t = getStorageState(i);

            l = Math.max(t, l);
        }

        return l;
    }

    /**
     * An unknown storage type leaves the state null, which parses to 0.
     */
    public static final int getStorageState(int storageType) {
        String state = null;

        if (storageType == STORAGE_TYPE_EXTERNAL) {
            state = Environment.getExternalStorageState();
        } else if (storageType == STORAGE_TYPE_ALT) {
            state = AltStorageLookup.getAltStorageState();
        }

        return parseState(state);
    }

    /**
     * Picks the first mounted volume in StorageTypes order, or null if none is mounted.
     */
    private static File findMountedDir() {
        // Find first available storage directory
        File storageDir = null;

        for (int i : StorageTypes.storageTypes) {
            int t = getStorageState(i);

            if (t == STORAGE_STATE_MOUNTED) {
                storageDir = getStorageDir(i);
                break;
            }
        }

        return storageDir;
    }

    public static final String getMountedPath() {
        // Find first available storage directory
        File storageDir = findMountedDir();

        return storageDir != null ? storageDir.getAbsolutePath() : null;
    }

    public static final File getStorageDir(int storageType) {
        File storageDir = null;

        if (storageType == STORAGE_TYPE_EXTERNAL) {
            storageDir = Environment.getExternalStorageDirectory();
        } else if (storageType == STORAGE_TYPE_ALT) {
            storageDir = AltStorageLookup.getAltStorageDirectory();
        }

        return storageDir;
    }

    public static final File getMountedStorageDir(int type) {
        return getStorageState(type) == STORAGE_STATE_MOUNTED ? getStorageDir(type) : null;
    }

    /**
     * A null or unrecognised state string maps to 0, below every named state.
     */
    private static final int parseState(final String state) {
        int i = 0;

        if (state != null) {
            if (state.compareTo("mounted") == 0) {
                i = STORAGE_STATE_MOUNTED;
            } else if (state.compareTo("mounted_ro") == 0) {
                i = STORAGE_STATE_MOUNTED_RO;
            } else if (state.compareTo("checking") == 0) {
                i = STORAGE_STATE_CHECK;
            } else if (state.compareTo("unmountable") == 0 ||
                    state.compareTo("unmounted") == 0 ||
                    state.compareTo("shared") == 0) {
                i = STORAGE_STATE_UNMOUNT;
            } else if (state.compareTo("bad_removal") == 0 ||
                    state.compareTo("nofs") == 0 ||
                    state.compareTo("removed") == 0) {
                i = STORAGE_STATE_UNAVAILABLE;
            }
        }

        return i;
    }

    private static final String CLEANER_THREAD_NAME = "TheCleaner";
    private static final String REMOVE_EXT = "remove";

    /**
     * The numeric order matters because getStorageLevel takes the maximum.
     */
    public static final int STORAGE_STATE_UNAVAILABLE = 1;
    public static final int STORAGE_STATE_UNMOUNT = 2;
    public static final int STORAGE_STATE_CHECK = 3;
    public static final int STORAGE_STATE_MOUNTED_RO = 4;
    public static final int STORAGE_STATE_MOUNTED = 5;

    public static final int STORAGE_TYPE_EXTERNAL = 0;
    public static final int STORAGE_TYPE_ALT = 1;
}
