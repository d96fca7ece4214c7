package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility to decode images from compressed image sources such as JPEG and PNG at a suitable sample size for a given target size.
 */
final class ImageDecoder {

	// Constants 
		
	/** Pixel budget used when choosing sample sizes. */
	static final int maxBitmapPixels = ColorProfileHolder.getColorSpace().getPixelCount(); 
		
	// Properties
	
	/** Descriptor for the underlying image. */
	private final ImageData source;
	
	/** Bounds used to further crop the image, or <code>null</code> for none. */
	private final RectF clipBounds;
	
	/**
	 * Bounds of the image in pixels.
	 * 
	 * <p>
	 * Bounds may get updated during decoding to contain the newly clipped bounds.
	 */
	private final Rect sourceRect;
	
	/** Destination bounds of the image; updated to match the decoded pixels. */
	private final RectF destRect;
	
	/** Maximum sample size for which the native decoder is tried. */
	private final int maxSampleSize; 
	
	/** Clip of <code>sourceRect</code> */
	private final Rect clipRect = new Rect(); 
	
	/** Maps coordinates from <code>destRect</code> to <code>sourceRect</code> */
	private final Matrix transform = new Matrix();
	
	/** Options used when decoding the image */
	private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	// Results

	/** Top-left of the decoded region in source pixels */
	public final Point origin = new Point(0, 0);
	
	/** Copy of the initial source rect */
	public final Rect outputRect;

	/** Sample size applied to the decoded bitmap */
	public int sampleSize = 1;
	
	// Constructors
	
	/**
	 * @param source Descriptor for the underlying image.
	 * @param bounds Bounds onto which the image is clipped.
	 * @param sourceRect Original bounds of the image in pixels.
	 * @param destRect Destination bounds of the image.
	 * @param maxSampleSize Maximum sample size for native decoding. 
	 */
	ImageDecoder(ImageData source, RectF bounds, Rect sourceRect, RectF destRect, int maxSampleSize) {
		this.source = source;
		clipBounds = bounds;
		// Kept by reference, not copied: clipToBounds, updateRects and applySubsample change the
		// caller's Rect.
		this.sourceRect = sourceRect;
		// Also kept by reference; updateRects and applySubsample rewrite it in place.
		this.destRect = destRect;
		this.maxSampleSize = maxSampleSize;
		// Copied before any clipping, so it keeps the bounds as they were passed in.
		outputRect = new Rect(sourceRect);
		updateTransform();
	}
	
	// Methods: Initialisation
	
	/**
	 * Recomputes the transform from destination to source coordinates and the clip rect in source pixels.
	 */
	private void updateTransform() {
		// FILL scales x and y independently, so the mapping holds even when the two rects differ
		// in aspect ratio.
		transform.setRectToRect(destRect, new RectF(sourceRect), Matrix.ScaleToFit.FILL);
		RectF bounds = new RectF(); 
		if (clipBounds!=null) {
			transform.mapRect(bounds, clipBounds);
			// Rounded outward so that source pixels only partly covered by the clip are still
			// decoded.
			bounds.roundOut(clipRect);
			clipRect.intersect(sourceRect);
		}
		else clipRect.set(sourceRect);
	}
	
	/**
	 * Crops the bounds to any part which intersects with 0,0,width,height
	 */
	private void clipToBounds(int width, int height) {
		Rect imageBounds = new Rect(0, 0, width, height);
		// The transform is recomputed only when the source rect extends past the image; a rect
		// fully inside leaves it untouched.
		if (!imageBounds.contains(sourceRect)) {
			sourceRect.intersect(imageBounds);
			updateTransform();
		}
	}
	
	/**
	 * Similar to <code>clipToBounds</code>, but reverts to an identity transform and uses the whole source rect as clip.
	 */
	private void clipAndReset(int width, int height) {
		Rect imageBounds = new Rect(0, 0, width, height);
		if (!imageBounds.contains(sourceRect)) {
			sourceRect.intersect(imageBounds);
			// Unlike clipToBounds, destRect is not consulted; the source rect itself becomes the
			// clip.
			transform.reset();
			clipRect.set(sourceRect);
		}
	}
	
	/**
	 * Updates source and destination coordinates to be aligned to 0,0 again.
	 * 
	 * <p>
	 * Must be called before applying a subsample operation. 
	 */
	private void updateRects() {
		sourceRect.left = sourceRect.top = 0;
		// The source rect becomes the clip size at origin 0,0: a clip of (10,20)-(110,70) gives
		// 0,0,100,50 and an origin of (10,20).
		sourceRect.right = clipRect.width();
		sourceRect.bottom = clipRect.height();
		
		// Adjust local offset
		transform.postTranslate(-clipRect.left, -clipRect.top);
		Matrix inverted = new Matrix();
		transform.invert(inverted);
		// destRect is recomputed as the part of the destination that maps onto the new source
		// rect.
		inverted.mapRect(destRect, new RectF(sourceRect));
		
		// Update origin
		origin.x = clipRect.left; origin.y = clipRect.top;
	}
	
	/**
	 * Applies a final subsample operation to the image and expresses it as a scale transform.
	 * 
	 * <p>
	 * Updates the source and dest rects to reflect the scaled size.
	 */
	private void applySubsample(int finalSubsample, int width, int height) {
		if (finalSubsample>1) {	// Update pixel rect accordingly
			float scale = 1F/finalSubsample;
			// Example: with a factor of 2, a destination mapping to 201 source pixels covers 100.5
			// decoded pixels, which is rounded out to 101 and then cut to the bitmap.
			transform.postScale(scale, scale);
			RectF mappedRect = new RectF();
			transform.mapRect(mappedRect, destRect);
			mappedRect.roundOut(sourceRect);
			sourceRect.intersect(0, 0, width, height);
			
			// Update destination to cover the full extent of the bitmap
			Matrix invert = new Matrix();
			transform.invert(invert);
			mappedRect = new RectF();
			invert.mapRect(mappedRect, new RectF(sourceRect));
			// destRect is set to exactly the area covered by the decoded bitmap.
			destRect.set(mappedRect);
			
			sampleSize = finalSubsample;
		}	
	}

	// Methods: Core helper
	
	/**
	 * Gets the sample size needed to bring the given pixel count within the pixel budget.
	 * 
	 * @param pixelCount Number of pixels in the source image/region to scale
	 * @param allowBlockSampling <code>true</code> restricts the sample size to powers of two;
	 * <code>false</code> allows any whole number.
	 */
	private static final int computeSampleSize(int pixelCount, boolean allowBlockSampling) {
		int sample = Flags.getMinSampleSize();
		if (allowBlockSampling) {
			// Rounds the minimum up to a power of two: 0 becomes 1, 3 becomes 4, 5 becomes 8.
			// Subtraction binds tighter than &, so this tests (sample-1)&sample.
			for(; sample==0 || (sample-1 & sample)!=0; sample++) {} // Smallest power of 2
		}

		// Compute maximum allowed size
		while (pixelCount > maxBitmapPixels * sample*sample)
			if (allowBlockSampling) sample<<=1;
			else sample++;
		// With a budget of 1,000,000 pixels and 5,000,000 pixels to fit, powers of two give 4 (up
		// to 16,000,000) and whole numbers give 3 (up to 9,000,000).
		return sample;
	}
	
	// Methods: Decoding
	
	/** Decodes the image without mapping fill or stroke colours. */
	final Bitmap decode() {
		return decodeBitmap(null, null);
	}

	/**
	 * Loads the underlying image in a subsampled format.
	 * 
	 * @param fill Solid fill, if applied, which will be mapped in instead of black. 
	 * @param stroke Stroke paint, which will be mapped in instead of white. 
	 *
	 * @return A downscaled image, or <code>null</code> if unable to decode for memory or format considerations.
	 */
	final Bitmap decodeBitmap(ColorPaint fill, ColorPaint stroke) {
		Bitmap result = null;
		decodeOptions.inJustDecodeBounds = true; // Find out the image dimensions
		// With inJustDecodeBounds set, only outWidth, outHeight and outMimeType are filled in; no
		// pixels are allocated.
		try { BitmapFactory.decodeStream(source.openStream(0), null, decodeOptions); }
		finally { source.close(); }
		
		try {
			// Zero or negative bounds, as when BitmapFactory cannot read the format, skip straight
			// to decodePartial.
			if (decodeOptions.outHeight>0 && decodeOptions.outWidth>0) {
				// Clipping first keeps clipRect inside the image before the cropped area is
				// measured.
				clipToBounds(decodeOptions.outWidth, decodeOptions.outHeight);
	
				// Figure out what sampling rate we want
				int wantedArea = decodeOptions.outHeight*decodeOptions.outWidth;
				int croppedArea = clipRect.width()*clipRect.height();
				decodeOptions.inSampleSize = computeSampleSize(wantedArea, true);
				int croppedScale = computeSampleSize(croppedArea, true);
				
				// Try to decode
				decodeOptions.inJustDecodeBounds = false;
				decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
				decodeOptions.inDither = false;
				
				// Native decoding reads the whole image, so it is used only when its sample size
				// is small enough or when cropping would not allow a smaller one.
				if (decodeOptions.inSampleSize<=maxSampleSize || decodeOptions.inSampleSize<=croppedScale)
					result = decodeNative();
			}

			// Otherwise read the pixels directly
			if (result==null) {
				try {
					result = decodePartial(fill, stroke);
				}
				catch (Exception e) { // Try just decoding using native
					// decodeNative sets these to -1 when it fails, so a native attempt that has
					// already failed is not repeated.
					if (decodeOptions.outWidth>0 && decodeOptions.outHeight>0) {
						ApplicationLog.info("Unable to decode image - trying downsampling using native");
						result = decodeNative();
					}
				}
			}
		}
		catch (OutOfMemoryError e) {
			ApplicationLog.error(e);
		}
		
		if (result==null) ApplicationLog.error("Failed to decode image");
		return result;
	}

	/**
	 * Decodes the underlying image source through <code>BitmapFactory</code> with the current options and applies the sample size.
	 * 
	 * <p>
	 * On failure, the recorded image dimensions are cleared to -1.
	 * 
	 * @return The decoded bitmap, or <code>null</code>.
	 */
	private Bitmap decodeNative() {
		Bitmap result = null;

		// Type code 9 is not decoded natively when subsampling
		if (!(decodeOptions.inSampleSize>1 && MimeUtils.getTypeCode(decodeOptions.outMimeType)==9)) {
			InputStream in = source.openStream(0);
			if (in!=null) {
				try { result = BitmapFactory.decodeStream(in, null, decodeOptions); }
				finally { source.close(); }
			}
		}

		// A sample size of 1 leaves the rects unchanged.
		if (result!=null)
			applySubsample(decodeOptions.inSampleSize, result.getWidth(), result.getHeight());
		else
			decodeOptions.outHeight = decodeOptions.outWidth = -1;
		return result;
	}
	
	/**
	 * Reads the raw pixel stream of the source directly to a bitmap, applying the subsample and recoloring operations as it goes.
	 */
	private Bitmap decodePartial(ColorPaint fill, ColorPaint stroke) throws IOException {
		// Calculate image type
		boolean hasAlpha = hasAlpha(source), hadAlpha = hasAlpha;
		Bitmap bitmap;

		source.setOutputFormat(hasAlpha ? "RGBA" : "RGB");
		source.setBitsPerSample(8);
		InputStream inputStream = source.openStream(3);
		// The colour type is read again after opening, and the stream is reopened if alpha
		// changed, so the reader's bytes per pixel match the output format.
		hasAlpha = hasAlpha(source);
		if (hasAlpha!=hadAlpha) {	// Flip colour format if no longer the same
			source.setOutputFormat(hasAlpha ? "RGBA" : "RGB");
			inputStream.close(); inputStream = source.openStream(3);
		}

		PixelReader pixels;
		if (hasAlpha) pixels = new ArgbPixelReader(inputStream);
		else pixels = new RgbPixelReader(inputStream);

		try {
			IntDimension imageSize = source.getDimensions();
			clipAndReset(imageSize.width, imageSize.height);
			
			// Compute sample size and create destination
			int sampleSize = computeSampleSize(clipRect.width()*clipRect.height(), false);
			// Ceiling division gives the last partial block its own column: 101 pixels at sample
			// size 2 give 51.
			final int width = (clipRect.width()+sampleSize-1)/sampleSize;
			final int height = (clipRect.height()+sampleSize-1)/sampleSize;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			int[] pixelRow = new int[width];

			// Advance stream to startPixel
			ApplicationLog.info("Decoding image rect "+clipRect+" at sample size "+sampleSize);
			// Pixels before the clip's first row; the clip's left offset is added on each row.
			int stride = imageSize.width * clipRect.top;
			for (int r=0; r<height; r++) {
				int skip = stride+clipRect.left;
				pixels.skipPixels(skip);
				pixels.readPixels(pixelRow, width, sampleSize);
				// Only single-channel sources are recoloured with the fill and stroke.
				if (source.getChannelCount()==1)
					mapColors(pixelRow, width, fill, stroke);
				bitmap.setPixels(pixelRow, 0, width, 0, r, width, 1);
				// Pixels consumed in this row, counted from the row start: the left offset, the
				// samples read and the skips between them. Example: with image width 100, left 10
				// and 20 samples at size 2, this uses 49, so stride is 151 and the next skip of
				// 161 lands 2 rows down at column 10.
				int advanceBy = width + clipRect.left + (sampleSize-1)*(width-1);
				stride = imageSize.width * sampleSize - advanceBy;
			}
			
			// Must run before applySubsample, which scales the transform that updateRects shifts
			// to the clip origin.
			updateRects();
			applySubsample(sampleSize, width, height);
			ApplicationLog.info("Decoded partial image");
		}
		finally {
			// Closed on every path; the bitmap is returned only when all rows were read.
			inputStream.close();
		}

		return bitmap;
	}
	
	/** <code>true</code> if the image has an alpha component. */
	private static boolean hasAlpha(ImageData image) {
		int type = image.getColorType();
		// Type 3 counts as having alpha only when the image reports transparency.
		return type==5
			|| type==2
			|| (type==3 && image.hasTransparency());
	}
	
	/**
	 * Maps in fill and stroke colours for packed ARGB pixels: white pixels take the stroke colour, all others the fill colour.
	 */
	private static void mapColors(int[] pixels, int length, ColorPaint fill, ColorPaint stroke) {
		// Only exactly opaque white becomes the stroke colour (white by default); every other
		// value, near-white included, becomes the fill colour (black by default).
		int strokeMapping = (fill!=null) ? fill.getRawColor() : Color.BLACK;
		int fillMapping = (stroke!=null) ? stroke.getRawColor() : Color.WHITE;
		for (int i=0; i<length; i++)
			if (pixels[i]==0xFFFFFFFF)
				pixels[i] = fillMapping;
			else
				pixels[i] = strokeMapping;
	}
	
}
