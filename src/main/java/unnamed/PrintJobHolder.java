package unnamed;

import com.syveza.printPreview.DellPreviewJob;

/**
 * Holds a preview job together with its page adapter. Both start as null and are only changed
 * through the setters.
 */
public final class PrintJobHolder
{
	private DellPreviewJob job;
	private PreviewPageAdapter layout;
	/**
	 * @param pageLayout the pageLayout to set
	 */
	public final void setLayout(PreviewPageAdapter pageLayout)
	{
		layout = pageLayout;
	}
	/**
	 * @return the pageLayout
	 */
	public final PreviewPageAdapter getLayout()
	{
		return layout;
	}
	/**
	 * @param printJob the printJob to set
	 */
	public final void setJob(DellPreviewJob printJob)
	{
		job = printJob;
	}
	/**
	 * @return the printJob
	 */
	public final DellPreviewJob getJob()
	{
		return job;
	}
	
	
}
