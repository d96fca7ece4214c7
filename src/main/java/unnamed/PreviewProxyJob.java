/*
 * Runs a preview print job whose source is described by a remote proxy. The calls must come in
 * order: getPath stores the path, prepare reads the type, name, settings and papers from the proxy
 * and builds the print stream, and runJob resets state, wires the stream into the paper driver and
 * prints the file through PrintManager. interruptJob and abort stop a run once, tell the proxy,
 * and cancel the papers under their lock.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import com.syveza.printPreview.IPrintPreviewJob;
import com.syveza.printPreview.IPrintPreviewProxy;
import com.syveza.printPreview.PreviewJobSettings;

import java.io.File;
import java.io.IOException;

public final class PreviewProxyJob {
	
	private final String jobName;
	private boolean aborted;
	private boolean deleteAfterJob;
	
	/**
	 * Null until getPath is called. While it is null, prepare only reports an error to the proxy.
	 */
	private String path;
	
	private PreviewPrintJob printStream;
	private PreviewDriver papers;
	
	private final IPrintPreviewProxy proxy;
	
	// parameters used for actual print job
	private PreviewJobSettings jobSettings;
	private String originalName;
	private int type;
	
	public PreviewProxyJob(IPrintPreviewProxy proxy, String jobName) {
		this.proxy = proxy;
		this.jobName = jobName;
	}
	
	public final String getPath() throws RemoteException {
		// Stores the path as well as returning it, and prepare depends on that.
		return path = proxy.getPath();
	}
	
	public final void prepare() throws RemoteException {
		if ( path == null ) {
			proxy.error();
			return;
		}
		
		type = proxy.getType();
		originalName = proxy.getOriginalName();
		jobSettings = proxy.getJobSettings();
		deleteAfterJob = proxy.deleteAfterJob();
		
		printStream = new PreviewPrintJob(proxy, this.jobName);
		papers = new PreviewDriver(proxy.getPapers());
	}
	
	public final void runJob() throws RemoteException {
		// Does nothing unless prepare has built the print stream.
		if(printStream == null)
			return;
		
		// Cleared for each run. A stop that arrives before the check below skips printing.
		aborted = false;
		
		printStream.reset();
		papers.reset();
		if ( proxy != null )
			proxy.reset();
		
		try {
			PrintDevice job;
			// attach to our paper stream while holding the papers lock
			synchronized (papers) {
	
				// Checked and wired while holding the papers lock, which stopJob also takes before
				// cancelling, so wiring and cancelling never overlap.
				if ( path == null || !PrintManager.supportsType(type) )
					throw new IllegalStateException("path is null or no formatter");
				
				// The file name is the last URI path segment, so a path ending in /docs/a.pdf
				// gives a.pdf.
				String name = Uri.parse(path).getLastPathSegment();
				
				jobSettings.getSettings().setDisplayName(originalName);
				jobSettings.getSettings().setFileName(name);
				
				papers.setPrintStream(printStream);
				job = new PrintDevice(papers);
			}

			if ( !aborted )
				PrintManager.printDocument(this.path, job, jobSettings.getSettings(), type);
		}
		catch (Exception ex) {
			// Any failure, including the state check above, is logged and reported to the proxy.
			// The file is deleted only when the proxy asked for deletion after the job.
			ApplicationLog.logException(ex);
			
			if ( proxy != null ) proxy.error();
			if ( path != null ) {
				if ( deleteAfterJob ) {
					new File(path).delete();
				}
			}
		}
	}
	
	public final void interruptJob() {
		stopJob(true);
	}
	
	public final void abort() {
		stopJob(false);
	}
	
	private void stopJob(boolean interrupt) {
		// Only the first stop takes effect until runJob clears the flag again.
		if ( !aborted ) {
			aborted = true;
			
			if ( proxy != null ) {
				if (interrupt)
					proxy.interrupt();
				else
					proxy.abort();
			}
			
			try
			{
				if ( papers != null )
				{
					synchronized (papers) 
					{
						papers.cancelJob();
					}
				}
			}
			catch (IOException ex) {
				ApplicationLog.logException(ex);
			}
		}
	}
	
	public final boolean isRunning() {
		// False before prepare, after a stop, or once the stream stops running.
		return !aborted && printStream != null && printStream.isRunning();
	}
	
	public final void setPrintPreviewJob(IPrintPreviewJob printPreviewJob) {
		proxy.setPrintPreviewJob(printPreviewJob);
		if (printStream != null)
			printStream.attachPages();
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the path, the one field equals compares.
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object rhs) {
		// Compares paths only, matching hashCode.
		return ( rhs != null && rhs instanceof PreviewProxyJob ) ?
			path.equals(((PreviewProxyJob) rhs).path) : false;
	}

	public final boolean isComplete() {
		return printStream != null && printStream.isComplete();
	}
	
	public final void disconnect() {
		proxy.setPrintPreviewJob(null);
	}
}
