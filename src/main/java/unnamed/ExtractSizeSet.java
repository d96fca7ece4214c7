package unnamed;

import android.graphics.RectF;

import com.obvovan.mfc.brprint.print.ConvertImage;

/**
 * The part of a source image that goes onto a page of fitWidth x fitHeight, and whether the
 * image is turned by 90 degrees first (when its orientation differs from the page's). The
 * rectangle is in the unturned source's coordinates: the whole image, or with crop the centred
 * part that has the page's aspect ratio.
 */
public final class ExtractSizeSet {
	public final RectF extractRect = new RectF();
	public final boolean rotated;

	public ExtractSizeSet(ConvertImage owner, int srcWidth, int srcHeight, int fitWidth, int fitHeight, boolean crop) {
		rotated = (srcWidth > srcHeight) != (fitWidth > fitHeight);
		extractRect.set(0, 0, srcWidth, srcHeight);
		if (crop) {
			// The page's aspect ratio in the source's own orientation.
			float pageAspect = rotated ? (float) fitHeight / fitWidth : (float) fitWidth / fitHeight;
			float srcAspect = (float) srcWidth / srcHeight;
			if (srcAspect > pageAspect) {
				float w = srcHeight * pageAspect;
				extractRect.left = (srcWidth - w) / 2f;
				extractRect.right = extractRect.left + w;
			} else {
				float h = srcWidth / pageAspect;
				extractRect.top = (srcHeight - h) / 2f;
				extractRect.bottom = extractRect.top + h;
			}
		}
	}
}
