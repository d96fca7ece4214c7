/*
 * Captures a page index, a Picture and an update flag so that the activity's renderPageFromOuter
 * call can run later, on whichever thread executes this Runnable.
 */
package unnamed;

import android.graphics.Picture;

import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class PictureUpdateRunnable implements Runnable
{
	final int pageIndex;
	final Picture picture;
	final boolean updateFlag;
	final PrintPreviewTabletActivity activity;
	
	public PictureUpdateRunnable(PrintPreviewTabletActivity thiz, int i,
			Picture picture2, boolean updateContent)
	{
		activity = thiz;
		pageIndex = i;
		picture = picture2;
		updateFlag = updateContent;
	}
	@Override
	public final void run()
	{
		PrintPreviewTabletActivity.renderPageFromOuter(activity, pageIndex, picture, updateFlag);
	}
	

}
