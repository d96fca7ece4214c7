/*
 * Builds a raster print driver with the values 300, 300 around
 * DriverCatalog.createHbplAioFormatter's formatter, ignoring both openFont arguments.
 */
package unnamed;

final class HbplAioDriver extends AbstractDeviceSetting {
    HbplAioDriver(String name) {
        super(41, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with HBPL AIO formatter.");
        return new RasterPrintDriver(DriverCatalog.createHbplAioFormatter(), 300, 300);
    }
}
