package unnamed;

/**
 * The app's default extension; registered with ExtensionRegistry.
 */
public final class DefaultExtension {
}
