/*
 * Removes a preview job's folder from disk when run, so the deletion can be handed to another
 * thread or executor.
 */
package unnamed;

import com.syveza.printPreview.PrintPreviewJob;

import java.io.File;

public final class DeleteFileTask implements Runnable
{
	final PrintPreviewJob job;
	@Override
	public final void run()
	{
		PrintPreviewJob.deleteFileOrFolder(new File(job.folderPath));
	}
	
	public DeleteFileTask(PrintPreviewJob printPreviewJob)
	{
		job = printPreviewJob;
	}
	
}
