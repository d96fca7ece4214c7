package unnamed;

/**
 * Loads resources from the class path (for example the printer database and the public key).
 */
public final class DefaultResourceLoader {
}
