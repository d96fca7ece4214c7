/*
 * Builds a raster print driver around a new FaxDriver with the values 200, 200, ignoring both
 * openFont arguments.
 */
package unnamed;

final class PrintStikDriver extends AbstractDeviceSetting {
    PrintStikDriver(String name) {
        super(53, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with PrintStik formatter.");
        return new RasterPrintDriver(new FaxDriver(), 200, 200);
    }
}
