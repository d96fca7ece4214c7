/*
 * Builds a raster print driver around RPCSFormatter(0) with the values 600, 600. RpcsRasterDriver
 * passes 1 and 300, 300.
 */
package unnamed;

import com.syveza.rasterDriver.formatter.RPCSFormatter;

final class RpcsDriver extends AbstractDeviceSetting {
    RpcsDriver(String name) {
        super(47, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with RPCS formatter.");
        return new RasterPrintDriver(new RPCSFormatter(0), 600, 600);
    }
}
