/*
 * Renders one preview page off the UI thread. doInBackground reads the page's Skia image stream
 * into a Picture and has TestPageView turn it into a Bitmap. onPostExecute then sets a non-null
 * bitmap on the view, requests a redraw and stores the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.AsyncTask;

import com.syveza.PrintTestPage.ui.TestPageView;
import com.syveza.printPreview.Page;

import java.io.IOException;
import java.io.InputStream;

public final class PageRenderTask extends AsyncTask {
	final TestPageView view;

	private PageRenderTask(TestPageView testPageView) {
		this.view = testPageView;
	}

	PageRenderTask(TestPageView testPageView, byte unused) {
		this(testPageView);
	}

	@Override
	protected final Object doInBackground(Object[] pages) {
		return renderPage((Page[]) pages);
	}

	@Override
	protected final void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}

	private Bitmap renderPage(Page... pages) {
		InputStream skiaStream = null;

		try {
			// Only the first page is rendered, and the finally block closes the stream even when
			// decoding fails.
			skiaStream = pages[0].getSkiaImage().getInputStream();
			final Picture picture = Picture.createFromStream(skiaStream);
			return TestPageView.renderBitmap(this.view, picture);
		} finally {
			if (skiaStream != null) {
				try {
					skiaStream.close();
				} catch (IOException ex) {
					ApplicationLog.error(ex);
				}
			}
		}
	}

	private void showBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			this.view.setPageBitmap(bitmap);
			this.view.postInvalidate();
			TestPageView.storePageBitmap(this.view, bitmap);
		}
	}
}
