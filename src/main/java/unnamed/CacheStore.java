package unnamed;

/**
 * Application-wide printer status cache (BasePrintApp.printerStatus); CacheIndex keeps it in a file.
 */
public interface CacheStore {
}
