/*
 * Device setting that returns a raster driver with ESC/P-R formatter mode 1. openFont uses the
 * application resolution only when it is 360 or 720, and otherwise uses 360, so 600 yields 360.
 */
package unnamed;

import com.syveza.rasterDriver.formatter.EpsonESCPRFormatter;

final class EscPrDriver extends AbstractDeviceSetting {
	EscPrDriver(String exe) {
		super(24, 0, null, exe);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		int resolution = 360;
		int r = AppEnvironment.getResolution();

		if(r == 360 || r == 720) {
			resolution = r;
		}
		
		ApplicationLog.info(new StringBuilder("Creating raster driver with ESC_PR formatter: Resolution ").append(Integer.toString(resolution)).toString());
		return new RasterPrintDriver(new EpsonESCPRFormatter(1), resolution, resolution);
	}
}
