package com.syveza.printPreview;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.BasePrintApp;
import unnamed.ApplicationLog;
import unnamed.PreviewRenderThread;
import unnamed.PreviewProxyJob;
import unnamed.TempFiles;

/**
 * Binder-side preview service. Render jobs live in activeJobs, keyed by preview folder path. The
 * map is also the lock for every read and write of it.
 */
public class PrintPreviewImpl extends IPrintPreview$Stub {
	
	private final BasePrintApp printerManager;
	
	public final HashMap activeJobs = new HashMap();
	
	private PreviewRenderThread previewThread;
	
	public PrintPreviewImpl(BasePrintApp printerManager) {
		this.printerManager = printerManager;
	}
	
	
	@Override
	public synchronized void generatePreviewPages(
			IPrintPreviewJob ppJob, String tempFolder) {
		ApplicationLog.debug("generatePreviewPages()");
		
		// Cancel any earlier render thread first. Passing true interrupts it instead of only
		// cancelling it, so it stops before the new one starts.
		interruptedCancelAddJob();
		
		
		// Interrupt every job that is still active
		synchronized (activeJobs) {
			Collection e = activeJobs.values();
			Iterator i = e.iterator();
			while (i.hasNext()) {
				PreviewProxyJob job = (PreviewProxyJob)i.next();
				job.interruptJob();
		
			}
		}

		// Without a temp-file store the new job has nowhere to write, so the print service is
		// reinitialised first.
		if (!TempFiles.isAvailable()) {
			printerManager.reinitPrintService();
		}

		// Run all rendering in a separate thread (this method returns as soon
		// as the new thread is fired up)
		//
		previewThread = new PreviewRenderThread(this, new 
				PreviewProxyJob(new PrintPreviewProxy(ppJob), tempFolder));
		previewThread.start();
	}


	
	@Override
	public synchronized void disconnect(IPrintPreviewJob ppJob)
			throws RemoteException {
		
		PreviewProxyJob activeJob = getActiveJob(ppJob.getPath());
		if (activeJob != null) {
			activeJob.disconnect();
		}
	
	}
	
	
	/**
	 * Returns null for a null folder or a folder with no registered job.
	 */
	private final PreviewProxyJob getActiveJob(String ppFolder) {
		synchronized (activeJobs) {
			return (ppFolder != null) ? (PreviewProxyJob)activeJobs.get(ppFolder) : null;
		}
	}

	private final void interruptedCancelAddJob() {
		cancelAddJob(true);
	}
	
	private final void cancelAddJob() {
		cancelAddJob(false);
	}
	/**
	 * Does nothing until the first generatePreviewPages call has created a render thread.
	 */
	private final void cancelAddJob(boolean interrupt) {
		if (previewThread != null) {
			previewThread.cancelRender(interrupt);
		}
		
	}


	@Override
	public synchronized void reconnect(IPrintPreviewJob ppJob)
			throws RemoteException {
		
		PreviewProxyJob activeJob = getActiveJob(ppJob.getPath());
		if (activeJob != null) {
			
			// Repoint the job at the new client callback first, so anything it reports from now on
			// reaches the reconnected client.
			activeJob.setPrintPreviewJob(ppJob);
			
			
			// Only restart the job if it is neither running nor complete
			if (!activeJob.isRunning() &&
					!activeJob.isComplete()) {
				
				
				// Interrupt every other job before restarting this one
				//
				// We can't just do a single synchronization region over the whole
				// loop as the loop could contain an activeJobs object who is aquiring
				// the same lock in the generate renderPage method to accept a new page
				// and while waiting for the lock (waiting for synchronization), that
				// activeJobs object couldn't check to see if they were aborted and thus
				// the whole service would lock up.
				//
				Collection c;
				synchronized (activeJobs) {
					c = new ArrayList(activeJobs.values());
				}
				Iterator iter = c.iterator();
				while (iter.hasNext()) {
					PreviewProxyJob job = (PreviewProxyJob)iter.next();
					if (!activeJob.equals(job)) {
						job.interruptJob();
							
					}
				}
				
				
				// Restart only after every other job has been interrupted, so this one runs alone.
				activeJob.runJob();
			}
			
		}

	}
	

	/**
	 * Cancels without interrupting, unlike generatePreviewPages. The job is then looked up by the
	 * client's path and deleted.
	 */
	@Override
	public synchronized void finish(IPrintPreviewJob ppJob)
			throws RemoteException {
		
		// Cancel any pending render
		cancelAddJob();
		
	
		
		delete(ppJob.getPath());

		
	}
	

	
	@Override
	public synchronized void delete(String ppFolder) {
		if (ppFolder != null) {
			PreviewProxyJob job = getActiveJob(ppFolder);
			if (job != null) {
				
				// Abort the job, then remove it
				job.abort();
				
				synchronized (activeJobs) {
					activeJobs.remove(ppFolder);
				}
				
				
			}
		}
		
	}
	

}
