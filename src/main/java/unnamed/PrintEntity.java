package unnamed;

/**
 * Common base of the printer types: a print service and a printer. Both are saved and restored
 * through PersistenceHelper.
 */
public interface PrintEntity extends Persistable {
}
