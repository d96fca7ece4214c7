/*
 * Builds a raster print driver around RPCSFormatter(1) with the values 300, 300, ignoring both
 * openFont arguments. RpcsDriver passes 0 instead.
 */
package unnamed;

import com.syveza.rasterDriver.formatter.RPCSFormatter;

final class RpcsRasterDriver extends AbstractDeviceSetting {
    RpcsRasterDriver(String name) {
        super(48, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with RPCS Raster formatter.");
        return new RasterPrintDriver(new RPCSFormatter(1), 300, 300);
    }
}
