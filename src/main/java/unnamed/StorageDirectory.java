/*
 * Resolves a folder of the form root/subFolder/folderName/ under a mounted storage location,
 * creating it on demand and caching the path. The constructor records whether the folder already
 * existed, and isValid reports that flag. getPath checks the cached path again before each reuse.
 * close passes the base path and folder name to clearStaleDirs.
 */
package unnamed;

import java.io.File;

public final class StorageDirectory extends StorageUtils implements PrintableDocument {
    private final String basePath;
    private final String folderName;
    private final String relativePath;
    private String cachedPath;
    private boolean available;

    public StorageDirectory(String subFolder, String folderName) {
        basePath = "/" + subFolder + "/";
        this.folderName = folderName;
        // For subFolder "Docs" and folderName "Print", basePath is "/Docs/" and relativePath is
        // "/Docs/Print/".
        this.relativePath = basePath + folderName + "/";
        checkExists();
    }

    private void checkExists() {
        if (new File(findStorageRoot() + relativePath).exists()) {
            available = true;
        }
    }

    @Override
    public boolean isValid() {
        return available;
    }

    // Prefers the first storage location and falls back to the second
    private static String findStorageRoot() {
        String result = null;
        File storageDir = getMountedStorageDir(0);
        if (storageDir != null) {
            result = storageDir.getAbsolutePath();
        }
        if (result == null &&
                (storageDir = getMountedStorageDir(1)) != null) {
            result = storageDir.getAbsolutePath();
        }
        return result;
    }

    @Override
    public String getPath() {
        if (cachedPath != null) {
            File dir = new File(cachedPath);
            // A cached path that has vanished, is not a directory, or has lost read or write
            // access is dropped, so the block below rebuilds it.
            if (!dir.exists() || !dir.isDirectory() || !dir.canRead() || !dir.canWrite()) {
                cachedPath = null;
            }
        }
        if (cachedPath == null) {
            String root = findStorageRoot();
            if (root != null) {
                cachedPath = root + relativePath;
                File dir = new File(cachedPath);
                if (!dir.exists()) {
                    try {
                        // mkdirs can return false when the directory appeared in the meantime; the
                        // isDirectory check keeps the path in that case.
                        if (!dir.mkdirs() && !dir.isDirectory()) {
                            cachedPath = null;
                        }
                    } catch (Throwable e) {
                        ApplicationLog.error(e);
                        cachedPath = null;
                    }
                }
            }
        }
        return cachedPath;
    }

    @Override
    public void close() {
        clearStaleDirs(basePath, folderName);
    }
}
