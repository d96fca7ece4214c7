/*
 * Builds a raster print driver around the library's ESCPR formatter, created with 2, and the
 * values 300, 300. Both openFont arguments are ignored.
 */
package unnamed;

import com.syveza.rasterDriver.formatter.EpsonESCPRFormatter;

final class EscPageDriver extends AbstractDeviceSetting {
    EscPageDriver(String name) {
        super(50, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with ESCPage formatter");
        return new RasterPrintDriver(new EpsonESCPRFormatter(2), 300, 300);
    }
}
