/*
 * Builds a raster print driver around CopyRasterPrinter(1) with the values 320, 320. Both openFont
 * arguments are ignored.
 */
package unnamed;

final class BluetoothDriver extends AbstractDeviceSetting {
    BluetoothDriver(String name) {
        super(46, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with Bluetooth formatter.");
        return new RasterPrintDriver(new CopyRasterPrinter(1), 320, 320);
    }
}
