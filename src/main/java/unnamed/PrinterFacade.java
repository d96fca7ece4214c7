/*
 * Exposes a PrinterConnection through PageData, where most methods forward to a single connection
 * call. getPageImage instead opens the printer's driver and returns its device table.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class PrinterFacade implements PageData {
	private final PrinterConnection controller;

	PrinterFacade(PrinterConnection driver) {
		this.controller = driver;
	}
	
	/* ---- PrinterData members ---- */
	
	@Override
	public final boolean isMonochrome() {
		return controller.hasDriver();
	}

	@Override
	public final boolean isSupported(int feature, int value) {
		return controller.checkFeature(feature, value);
	}
	
	@Override
	public final List getFonts() {
		return controller.getAlerts();		
	}
	
	@Override
	public final List getResources() {
		return controller.getProperties();
	}	
		
	@Override
	public final List getPatterns() {
		return controller.getErrors();		
	}
	
	@Override
	public final short[] getLookupTable() {
		return controller.getResources();
	}

	/**
	 * This opens a driver for the connection's printer id, and a RasterPrintDriver gets its duplex
	 * mode first. It returns null when the connection has no descriptor or opening throws an
	 * IOException.
	 */
	@Override
	public final PaperSizeCatalog getPageImage() {
		FontOpener descriptor = controller.getDriver();
		if (descriptor != null) {
			try {
				PrintDriver driver = descriptor.openFont(controller.getPrinterId(), false);

				if (driver instanceof RasterPrintDriver) {					
					DuplexMode duplexMode = getDefaultColorMode(); 
					
					((RasterPrintDriver)driver).setPageInfo(duplexMode);
				}
				
        		return driver.getDeviceTable();
			} catch (IOException e) {
				ApplicationLog.logException(e);
			}
		}
		
		return null;
	}
	
	/**
	 * This returns the duplexMode of the last entry in the page list. It returns
	 * DuplexMode.Default when the list is null or empty.
	 */
	private DuplexMode getDefaultColorMode() {
		DuplexMode duplexMode = DuplexMode.Default;
		List pages = controller.getDocumentPages();
		if (pages != null) {
			for ( Iterator itr = pages.iterator(); itr.hasNext();) {
				ConfigEntry pageConfig = (ConfigEntry)itr.next(); 
				duplexMode = pageConfig.duplexMode;
			}
		}
		
		return duplexMode;
	}
}
