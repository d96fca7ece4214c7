/*
 * Builds a raster print driver with the values 300, 300 around
 * DriverCatalog.createHbplSfpFormatter's formatter, ignoring both openFont arguments.
 */
package unnamed;

final class HbplSfpDriver extends AbstractDeviceSetting {
    HbplSfpDriver(String name) {
        super(40, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with HBPL SFP formatter.");
        return new RasterPrintDriver(DriverCatalog.createHbplSfpFormatter(), 300, 300);
    }
}
