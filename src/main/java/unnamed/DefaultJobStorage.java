package unnamed;

/**
 * Storage of print jobs, installed through JobStorageHolder.
 */
public final class DefaultJobStorage {
}
