/*
 * Builds a raster print driver around SplPrintJob(0) with the values 600, 600. Spl5Driver passes 1
 * instead.
 */
package unnamed;

final class Spl3Driver extends AbstractDeviceSetting {
    Spl3Driver(String name) {
        super(38, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with SPL V3 formatter.");
        return new RasterPrintDriver(new SplPrintJob(0), 600, 600);
    }
}
