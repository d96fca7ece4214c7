/*
 * Builds a raster print driver around SplPrintJob(1) with the values 600, 600. Spl3Driver passes 0
 * instead.
 */
package unnamed;

final class Spl5Driver extends AbstractDeviceSetting {
    Spl5Driver(String name) {
        super(39, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with SPL V5 formatter.");
        return new RasterPrintDriver(new SplPrintJob(1), 600, 600);
    }
}
