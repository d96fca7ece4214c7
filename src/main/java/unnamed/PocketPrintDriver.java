/*
 * Builds a raster print driver around CopyRasterPrinter(0) with the values 320, 320, where
 * BluetoothDriver passes 1. Both openFont arguments are ignored.
 */
package unnamed;

final class PocketPrintDriver extends AbstractDeviceSetting {
    PocketPrintDriver(String name) {
        super(45, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with PocketPrint formatter.");
        return new RasterPrintDriver(new CopyRasterPrinter(0), 320, 320);
    }
}
