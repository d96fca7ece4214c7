/*
 * Spools job output into a PrintSpoolFile for one printer address and sends it once formatting
 * ends. beginJob creates the spool file and its stream, and returns false without starting if no
 * stream is obtained; subclasses write through getOutputStream. endJob runs the base page loop,
 * then opens the printer, transfers the spool with transfer progress and closes the printer,
 * recording PRINTER_CANT_OPEN or PRINT_ERROR. The spool file is deleted whether or not the job was
 * aborted.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.SocketAddress;

abstract public class PrintContextWithSpooling extends PrintContext {

	private static final String TAG = "PrintUtil.PrintContextWithSpooling";

	private OutputStream outputStream;
	private PrintSpoolFile spoolFile;
	private SocketAddress printerSocketAddress_;
	private Context context_;

	public PrintContextWithSpooling(SocketAddress printerSocketAddress, PrintController printController, Context context) {
		super(printController);
		printerSocketAddress_ = printerSocketAddress;
		context_ = context;
	}

	@Override
	public boolean beginJob(PrintJob printJob) {
		spoolFile = new PrintSpoolFile(printerSocketAddress_, context_);
		outputStream = spoolFile.getOutputStream();
		if (outputStream == null) return false;
		return super.beginJob(printJob);
	}

	@Override
	public void endJob(PrintJob printJob) {
		super.endJob(printJob);
		if (!isAborted()) {
			if (!spoolFile.openPrinter()) {
				setFail(ErrorCode.PRINTER_CANT_OPEN);
			} else {
				try {
					if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== spoolFile.transferToPrinter(): Start. ===");
					if (!spoolFile.transferToPrinter(printJob.getPrintStream(), new PrintJob.TransferProgress(getProgress()))) {
						setFail();
					}
					if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "=== spoolFile.transferToPrinter(): End. ===");						
				} finally {
					// The printer is closed even if the transfer throws.
					spoolFile.closePrinter();
				}
			}
		}
		spoolFile.delete();
		// Each endJob needs a beginJob before it, since the spool file is cleared here.
		spoolFile = null;
	}

	protected Context getContext() {
		return context_;
	}

	protected OutputStream getOutputStream() {
		return outputStream;
	}

	protected PrintSpoolFile getSpoolFile() {
		return spoolFile;
	}

}
