/*
 * Device setting whose openFont ignores its arguments and returns a raster driver using ESC/P-R
 * formatter mode 3 at 300 by 300.
 */
package unnamed;

import com.syveza.rasterDriver.formatter.EpsonESCPRFormatter;

final class EscPageColourDriver extends AbstractDeviceSetting {
	EscPageColourDriver(String exe) {
		super(51, 0, null, exe);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		ApplicationLog.info("Creating raster driver with ESCPage Colour formatter");
		return new RasterPrintDriver(new EpsonESCPRFormatter(3), 300, 300);
	}
}
