/*
 * Runs one preview job on a daemon thread and allows it to be cancelled. The job is registered in
 * the preview's activeJobs map under its path. That map also locks the cancelled flag and the job
 * reference.
 */
package unnamed;

import android.os.RemoteException;

import com.syveza.printPreview.PrintPreviewImpl;

public final class PreviewRenderThread extends Thread
{
	private PreviewProxyJob job;
	private String path;
	private boolean cancelled;
	final PrintPreviewImpl printPreview;
	
	public PreviewRenderThread(PrintPreviewImpl printPreviewImpl, PreviewProxyJob job)
	{
		super("renderJob");
		this.printPreview = printPreviewImpl;
		this.job = job;
		try
		{
			path = this.job.getPath();
			if(path != null)
			{
				synchronized(printPreviewImpl.activeJobs)
				{
					printPreviewImpl.activeJobs.put(path, this.job);
				}
			}
		}
		catch(RemoteException e)
		{
			ApplicationLog.logException(e);
		}
		setDaemon(true);
	}

	@Override
	public final void run()
	{
		try 
		{
			if(!isCancelled())
			{
				job.prepare();
			}
			// Cancellation is checked again between prepare and runJob, so a cancel during
			// preparation keeps the job from running.
			if(!isCancelled())
			{
				job.runJob();
				synchronized(printPreview.activeJobs)
				{
					// Clearing the job under the same lock means a later cancelRender leaves the
					// finished job alone.
					job = null;
				}
			}
		} 
		catch (RemoteException e) 
		{
			ApplicationLog.logException(e);
		}
	}

	private boolean isCancelled()
	{
		synchronized(printPreview.activeJobs)
		{
			return cancelled;
		}
	}
	
	public final void cancelRender(boolean bInterrupt)
	{ 
		synchronized(printPreview.activeJobs)
		{
			cancelled = true;
			if(job != null)
			{
				if(bInterrupt)
				{
					job.interruptJob();
				}
				else
				{
					job.abort();
				}
			}
		}
	}
}
