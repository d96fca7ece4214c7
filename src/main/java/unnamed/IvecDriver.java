/*
 * Builds a raster print driver around a new IvecPrinter with the values 300, 300. openFont
 * declares IOException and ignores both arguments.
 */
package unnamed;

import java.io.IOException;

final class IvecDriver extends AbstractDeviceSetting {
    IvecDriver(String name) {
        super(35, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) throws IOException {
        ApplicationLog.info("Creating raster driver with IVEC formatter.");
        return new RasterPrintDriver(new IvecPrinter(), 300, 300);
    }
}
