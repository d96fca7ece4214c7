/*
 * Device setting that returns a PCL3GUI raster driver. openFont accepts an application resolution
 * of 150, 300, 600 or 1200 and falls back to 300 otherwise, so 720 yields 300.
 */
package unnamed;

final class Pcl3GuiDriver extends AbstractDeviceSetting {
	Pcl3GuiDriver(String name) {
		super(21, -1, null, name);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		int resolution = 300;
		int r = AppEnvironment.getResolution();
		
		if(r == 150 || r == 300 || r == 600 || r == 1200) {
			resolution = r;
		}

		ApplicationLog.info(new StringBuilder("Creating raster driver with PCL3GUI formatter: Resolution ").append(Integer.toString(resolution)).toString());
		return new RasterPrintDriver(new Pcl3GuiFormatter(), resolution, resolution);
	}
}
