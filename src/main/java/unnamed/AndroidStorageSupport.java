package unnamed;

/**
 * The Android storage support.
 */
public final class AndroidStorageSupport extends StorageSupport {
}
