/*
 * Returns a new EmfPrintJob and ignores both openFont arguments.
 */
package unnamed;

final class EmfDriver extends AbstractDeviceSetting {
    EmfDriver(String name) {
        super(32, -1, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        return new EmfPrintJob();
    }
}
