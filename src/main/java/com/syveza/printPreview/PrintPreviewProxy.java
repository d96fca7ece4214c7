/*
 * Forwarder that wraps a job so the service can switch the target with setPrintPreviewJob. Each
 * call reads the field once, forwards the call if the job is not null, and otherwise does nothing
 * or returns null, -1 or false. It also holds abort, interrupt and error flags, which reset
 * clears. error reaches the job only once until the next reset.
 */
package com.syveza.printPreview;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public class PrintPreviewProxy implements IPrintPreviewProxy {

	
	
	
	private IPrintPreviewJob job;
	private boolean aborted;
	private boolean interrupted;
	private boolean errored;
	
	public PrintPreviewProxy(IPrintPreviewJob job) {
		this.job = job;
	}

	
	@Override
	public void startDoc(String path, int pageCount) throws RemoteException {
		// Reading the field once means a setPrintPreviewJob that runs at the same time cannot swap
		// the job between the null check and the call.
		IPrintPreviewJob job = this.job;
		if (job != null) {
			job.startDoc(path, pageCount);
		}
	}

	
	@Override
	public void startPage(Page info) throws RemoteException {
		IPrintPreviewJob job = this.job;
		if (job != null) {
			job.startPage(info);
		}
	}

	
	@Override
	public void endPage(Page info) throws RemoteException {
		IPrintPreviewJob job = this.job;
		if (job != null) {
			job.endPage(info);
		}
	}

	
	@Override
	public void endDoc() throws RemoteException {
		IPrintPreviewJob job = this.job;
		if (job != null) {
			job.endDoc();
		}
		
	}
	

	
	@Override
	public void attach(List pages, Page failedPage, int errorCode) throws RemoteException {
		IPrintPreviewJob job = this.job;
		if (job != null) {
			job.attach(pages, failedPage, errorCode);
		}
	}
	
	
	@Override
	public void setPrintPreviewJob(IPrintPreviewJob job) {
		this.job = job;
	}
	
	
	@Override
	public PapersPreview getPapers() throws RemoteException {
		IPrintPreviewJob job = this.job;
		return job != null ? job.getPapers() : null;
	}

	@Override
	public String getPath() throws RemoteException {
		IPrintPreviewJob job = this.job;
		return job != null ? job.getPath() : null;
	}

	@Override
	public int getType() throws RemoteException {
		IPrintPreviewJob job = this.job;
		return job != null ? job.getType() : -1;
	}

	@Override
	public boolean deleteAfterJob() throws RemoteException {
		IPrintPreviewJob job = this.job;
		return job != null ? job.deleteAfterJob() : false;
	}

	@Override
	public PreviewJobSettings getJobSettings() throws RemoteException {
		IPrintPreviewJob job = this.job;
		return job != null ? job.getJobSettings() : null;
	}

	@Override
	public IBinder asBinder() {
		IPrintPreviewJob job = this.job;
		return job != null ? job.asBinder() : null;
	}

	
	@Override
	public void error() throws RemoteException {
		IPrintPreviewJob job = this.job;
		if (job != null) {
			// Only the first error since construction or the last reset is passed to the job.
			if (!errored) {
				errored = true;
				job.error();
			}
		}
	}



	
	@Override
	public String getOriginalName() throws RemoteException {
		IPrintPreviewJob job = this.job;
		return (job != null) ? job.getOriginalName() : null;
		
	}


	@Override
	public void abort() {
		// Only records the request; nothing in this class stops any work.
		aborted = true;
	}

	@Override
	public boolean isAborted() {
		return aborted;
	}

	@Override
	public void interrupt() {
		interrupted = true;
	}

	@Override
	public boolean isInterrupted() {
		return interrupted;
	}


	@Override
	public void reset() {
		// Clears all three flags so the proxy can be used for a new run.
		aborted = false;
		errored = false;
		interrupted = false;		
	}

	
}
