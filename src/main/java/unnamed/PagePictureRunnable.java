/*
 * Holds a page index and its picture so the activity's displayPage call can run later as a
 * Runnable, for example when posted to a handler.
 */
package unnamed;

import android.graphics.Picture;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class PagePictureRunnable implements Runnable {

	final PrintPreviewBaseActivity activity;
	final int index;
	final Picture picture;

	public PagePictureRunnable(
			PrintPreviewBaseActivity activity, int index, Picture picture
	) {
		this.activity = activity;
		this.index = index;
		this.picture = picture;
	}

	public void run() {
		PrintPreviewBaseActivity.displayPage(activity, index, picture);
	}
}
