/*
 * Creates preview drivers with no paper catalog, so each one builds the default catalog lazily.
 */
package unnamed;

final class PreviewJobFactory implements PrintDriverFactory {
    @Override
    public final PrintDriver createPrinter() {
        return new PreviewDriver(null);
    }
}
