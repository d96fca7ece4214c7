/*
 * Order in which StorageUtils scans storage types; external storage comes first, so it is chosen
 * when both are mounted.
 */
package unnamed;

public final class StorageTypes {
    public final static int[] storageTypes = new int[]{
            StorageUtils.STORAGE_TYPE_EXTERNAL,
            StorageUtils.STORAGE_TYPE_ALT
    };

}
