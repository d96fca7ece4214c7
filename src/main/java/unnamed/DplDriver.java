/*
 * Device setting whose openFont ignores both of its arguments, logs one line and returns a new
 * PclXlRenderer for "DPL".
 */
package unnamed;

final class DplDriver extends AbstractDeviceSetting {
	DplDriver(String name) {
		super(42, -1, null, name);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		ApplicationLog.info("Creating raster driver with HBPL AIO formatter.");
		return new PclXlRenderer("DPL");
	}
}
