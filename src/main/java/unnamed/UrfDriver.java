/*
 * Device setting whose openFont returns a raster driver with a URF job at 300 by 300.
 */
package unnamed;

final class UrfDriver extends AbstractDeviceSetting {
	UrfDriver(String name) {
		super(54, -1, null, name);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		ApplicationLog.info("Creating raster driver with URF formatter");
		return new RasterPrintDriver(new RasterPrintJob(), 300, 300);
	}
}
