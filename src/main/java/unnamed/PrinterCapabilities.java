/*
 * Queries a remote print job once, during construction, for color, duplex and tray support and for
 * its list of paper size ids. Later calls only add matching option entries to the caller's lists.
 * Construction throws IOException for a null job or any failed query, so an instance always holds
 * a non-null paper list.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class PrinterCapabilities {

	private final BooleanRef colorSupported = new BooleanRef();
	private final BooleanRef duplexSupported = new BooleanRef();
	private final BooleanRef inputTraySupported = new BooleanRef();
	private final BooleanRef outputTraySupported = null;
	private final BooleanRef mediaTypeSupported = null;
	private final BooleanRef qualitySupported = null;
	private final int[] paperSizes;

	public PrinterCapabilities(final RemotePrintJob printJob, final PrinterInfo printerInfo) throws IOException {
		if (printJob == null) {
			throw new IOException("Null session");
		}

		// Query printer
		if (!printJob.getCapabilities(printerInfo, qualitySupported, colorSupported, duplexSupported, inputTraySupported, outputTraySupported, mediaTypeSupported)) {
			throw new IOException("Failed to get printer capabilities");
		}
		this.paperSizes = printJob.getPaperSizes(printerInfo);
		if (paperSizes == null) {
			throw new IOException("Failed to get paper size list");
		}
	}

	public final void addDuplexOptions(final List fonts) {
		if (duplexSupported.value) {
			// Duplex support adds two code 1 entries, the second flagged true.
			fonts.add(new AlertEntry(1, false));
			fonts.add(new AlertEntry(1, true));
		}
	}
	
	public final void addColorOptions(final List colors) {
		// Code 0 is always added; codes 1 and 2 only when color is supported.
		colors.add(new CopiesOption(0));
		if (colorSupported.value) {
			colors.add(new CopiesOption(1));
			colors.add(new CopiesOption(2));
		}
	}
	
	public final void addPaperSizes(final List resources) {
		for (int i : paperSizes) {
			MediaDimensions resolution = MediaRegistry.byId(i);
			// Paper ids are cast to short.
			resources.add(new PaperSize((short) i, resolution));
		}
	}
}
