/*
 * Named variant of the PCL3GUI device setting, passing a name to the base class. openFont accepts
 * 150, 300, 600 or 1200 and falls back to 300, so 360 yields 300.
 */
package unnamed;

final class Pcl3GuiNamedDriver extends AbstractDeviceSetting {
	Pcl3GuiNamedDriver(String name, String exe) {
		super(20, 3, name, exe);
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
