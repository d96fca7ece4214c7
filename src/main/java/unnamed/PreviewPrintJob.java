/*
 * Receives print output as a preview: each page's bytes go through a PageWriter into its own .skia
 * file, and finished pages are reported to the preview proxy. A job starts through addResource or
 * addTypedResource. Each page is bracketed by setPalette and endPage, and the job finishes with
 * endJob or abortJob. attachPages hands the stored pages and a status to the proxy. Byte writes
 * are dropped while no PageWriter is open.
 */
package unnamed;

import android.os.RemoteException;

import com.syveza.printPreview.IPrintPreviewProxy;
import com.syveza.printPreview.Page;
import com.syveza.printPreview.Size;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PreviewPrintJob implements PrintOutput {
	private final String outputDir;
	private final ArrayList pages = new ArrayList();
	private final IPrintPreviewProxy proxy;
	private final String filename;
	private PageWriter pageWriter;
	private String jobName;
	private Date startTime;
	private int pageNumber;
	private boolean failed;
	private boolean complete;
	private boolean aborted;

	public PreviewPrintJob(IPrintPreviewProxy iprintpreviewproxy,
			String s) throws RemoteException {
		// The path is kept only when the proxy asks for deletion after the job. Otherwise filename
		// stays null and close deletes nothing.
		String s1 = null;
		if (iprintpreviewproxy.deleteAfterJob())
			s1 = iprintpreviewproxy.getPath();
		filename = s1;
		proxy = iprintpreviewproxy;
		outputDir = s;
	}

	public final void writeByte(byte byte0) throws IOException {
		if (pageWriter != null)
			pageWriter.writeByte(byte0);
	}

	public final void write(byte abyte0[]) {
		if (pageWriter != null)
			pageWriter.write(abyte0);
	}

	public final void writeBytes(byte abyte0[], int i) throws IOException {
		if (pageWriter != null)
			pageWriter.writeBytes(abyte0, i);
	}

	public final boolean isAborted() {
		return false;
	}

	public final void close() {
		// Setting failed stops setPalette from opening pages and stops endPage from finishing
		// them. The file is deleted only if the proxy was not interrupted.
		failed = true;
		if (!proxy.isInterrupted() && filename != null)
			(new File(filename)).delete();
		if (pageWriter != null)
			pageWriter.close();
	}

	public final void setPosition(int i, int j) {
	}

	public final void setPaintMode(int i, boolean flag) {
		SpoolFeeder.feedSpool(this, i, flag);
	}

	private synchronized void startJob(String s) {
		jobName = s;
		startTime = new Date();
		pageNumber = 0;
		try {
			// pageNumber restarts at 0 on each start but pages is kept, so the proxy gets startDoc
			// only while no page is stored.
			if (pages.size() == 0)
				proxy.startDoc(jobName, -1);
		} catch (RemoteException remoteexception) {
			failed = true;
			ApplicationLog.logException(remoteexception);
		}
	}

	public final synchronized void addResource(String s,
			PrintResource printresource) {
		startJob(s);
	}

	public final synchronized void addTypedResource(String s, String s1,
			PrintResource printresource) {
		startJob(s);
	}

	public final synchronized void endJob() {
		complete = true;
		try {
			proxy.endDoc();
		} catch (RemoteException remoteexception) {
			failed = true;
			ApplicationLog.logException(remoteexception);
		}
		if (ApplicationLog.isLoggingEnabled()) {
			Date date = new Date();
			ApplicationLog.log("Print Preview Job Complete");
			DateFormat dateformat = DateFormat.getDateTimeInstance(1, 1);
			ApplicationLog.log((new StringBuilder("\tDate started:   ")).append(
					dateformat.format(startTime)).toString());
			ApplicationLog.log((new StringBuilder("\tDate completed: ")).append(
					dateformat.format(date)).toString());
			ApplicationLog.log((new StringBuilder("\tDuration (s):   "))
					.append(Float
							.toString((float) (date.getTime() - startTime
									.getTime()) / 1000F)).toString());
		}
	}

	public final synchronized void abortJob() {
		// The proxy is told of the error at most once, and not at all if it already reports itself
		// aborted.
		if (!aborted) {
			if (!proxy.isAborted())
				try {
					proxy.error();
				} catch (RemoteException remoteexception) {
					ApplicationLog.logException(remoteexception);
				}
			aborted = true;
		}
	}

	public final synchronized void setPalette(PageGeometry pagelayout) {
		if (!failed)
			try {
				if (pageWriter != null) {
					pageWriter.close();
					pageWriter = null;
				}
				// pages holds finished pages, so pages already captured are skipped on a rerun.
				// With 3 stored pages, numbers 0 to 2 get no writer and their bytes are dropped,
				// and writing resumes at page 3.
				if (pageNumber >= pages.size()) {
					Page page = new Page(jobName, new Size(pagelayout
							.getResolution()), pageNumber);
					pageWriter = new PageWriter(createPageFile(), page);
					proxy.startPage(page);
				}
			} catch (RemoteException remoteexception) {
				failed = true;
				ApplicationLog.logException(remoteexception);
			} catch (FileNotFoundException filenotfoundexception) {
				failed = true;
				ApplicationLog.logException(filenotfoundexception);
			}
	}

	public final synchronized void endPage() {
		if (pageWriter != null) {
			pageWriter.close();
			// After a failure the writer is still closed, but its page is neither stored nor
			// reported.
			if (!failed) {
				Page page = pageWriter.finishPage();
				if (page != null) {
					pages.add(page);
					try {
						proxy.endPage(page);
					} catch (RemoteException remoteexception) {
						ApplicationLog.logException(remoteexception);
					}
				}
			}
			pageWriter = null;
		}
		pageNumber++;
	}

	private synchronized File createPageFile() {
		File file = new File(outputDir);
		File file1;
		// The file is named by page number, for example PreviewPage_3.skia. The result is null if
		// the folder or the file cannot be created.
		if (!file.exists())
			file.mkdirs();
		if (file.exists()) {
			file1 = new File(file, String.format("PreviewPage_%d.skia",
					new Object[] { Integer.valueOf(pageNumber) }));
			try {
				file1.createNewFile();
			} catch (IOException ioexception) {
				ApplicationLog.logException(ioexception);
				file1 = null;
			}
		} else {
			file1 = null;
		}
		return file1;
	}

	public final boolean isRunning() {
		boolean flag;
		if (!complete && !aborted)
			flag = true;
		else
			flag = false;
		return flag;
	}

	public final boolean isComplete() {
		return complete;
	}

	/**
	 * Clears only the status flags, leaving pages and pageNumber so a later run skips pages
	 * already held.
	 */
	public final synchronized void reset() {
		complete = false;
		failed = false;
		aborted = false;
	}

	public final synchronized void attachPages() {
		int i;
		// The status sent to the proxy is 1 for complete, 2 for aborted and 0 while running.
		// Complete wins if both flags are set.
		if (complete)
			i = 1;
		else if (aborted)
			i = 2;
		else
			i = 0;
		Page page;
		// A page still being written is included only while running, and finishPage is called on
		// it without closing the stream.
		if (pageWriter != null && i == 0)
			page = pageWriter.finishPage();
		else
			page = null;
		try {
			proxy.attach(pages, page, i);
		} catch (RemoteException remoteexception) {
			ApplicationLog.logException(remoteexception);
		}
	}
}
