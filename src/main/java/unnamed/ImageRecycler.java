/*
 * Lets code that expects a BitmapUtil Recycler hand bitmaps to a PrintImage.
 */
package unnamed;

import android.graphics.Bitmap;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.BitmapUtil.Recycler;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintImage;

/**
 * Forwards bitmap recycling to a PrintImage.
 */
public final class ImageRecycler implements Recycler
{
	/* members */
	final PrintImage image;

	public ImageRecycler(final PrintImage image)
	{
		super();
		this.image = image;
	}

	/* implements interface */
	@Override
	public final Bitmap recycle(final Bitmap bitmap)
	{
		// Whatever the image's recycle returns is passed back unchanged.
		return image.recycle(bitmap);
	}
}
