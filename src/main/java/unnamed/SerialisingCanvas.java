package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.syveza.rasterizer.SkiaUtils;

import java.io.InputStream;

/**
 * Renderer which passes image bitmaps through an {@link ImageCodec} before drawing them.
 */
public final class SerialisingCanvas extends CanvasPathRenderer {
	
	/** Codec through which bitmaps are passed before being drawn. */
	private final ImageCodec codec;

	/** <code>true</code> if running on Android 2.3.3 (API 10) or earlier. */
	private final boolean legacySdk;

	// Constructors

	public SerialisingCanvas(Canvas canvas, float scale, String defaultColorSpaceName) {
		super(canvas, scale, RenderColorMode.PASSTHROUGH, 129);
		codec = new ImageCodec(defaultColorSpaceName);
		// Fixed for the lifetime of the canvas; on API 10 and below every image goes through
		// drawTiled.
		legacySdk = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1);
	}

	// Methods: Renderer
	
	/** {@inheritDoc} */
	@Override
	public final void drawItem(GraphicsPath item) {
		// Don't draw if null
		if (canvas==null || item==null)
			return;

		// Save state and render fill
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG);
		// Fill kinds 0 to 5 are dispatched below; any other kind draws no fill, but the stroke is
		// still drawn.
		PathNode fill = item.getNode();
		if (fill!=null) switch (fill.getKind()) {

			case 0 : {
				// Fill with solid
				ColorPaint paint = (ColorPaint)fill;
				PathNode clip = item.getFillNode(); 
				if (clip==null)
					applyPaint(item, paint, new ColorFilterPaint(this), Paint.Style.FILL);

				// Otherwise draw a copy carrying the fill node, with a zero-width stroke
				else {
					ColorPaint strokePaint = new ColorPaint(); strokePaint.setWidth(0);
					// Requires item to be a DrawState; the copy carries the fill node while the
					// original path stays unchanged.
					DrawState clippedItem = new DrawState((DrawState)item); clippedItem.addNode(clip); clippedItem.removeNode((PathNode)null);
					drawItemWithStyles(clippedItem, paint, strokePaint);
				}
				break;
			}

			case 1 :
				drawPattern(item, (LinearGradient)fill); break;

			case 2 :
				drawRadialGradient(item, (RadialGradientPaint)fill); break;

			case 3 :
				drawGeometry(item, (SweepGradient)fill); break;

			case 4 :
				drawNoStyle(item); break;

			case 5 :
				drawTiledPicture(item, (ShadingPaint)fill); break;
		}

		// Render stroke
		StrokeStyle stroke = item.getStroke();
		// Only stroke paints of kind 0 are drawn; other kinds are skipped without notice.
		if (stroke!=null) {
			PathNode paint = stroke.getNode();
			if (paint!=null) {
				switch (paint.getKind()) {
				case 0 : drawStroke(item, (ColorPaint)paint, stroke); break;
				}
			}
		}

		// Restore	
		canvas.restore();
	}

	/**
	 * Chooses between drawing images in strips and drawing them directly.
	 * 
	 * <p>
	 * Strips are used on legacy platforms and where <code>SkiaUtils</code> reports the platform as supported but the probe fails.
	 */
	@Override
	protected final void drawItemWithStyles(GraphicsPath item, ColorPaint fillPaint, ColorPaint strokePaint) {		
		// Short-circuit: probeSupport runs only when isPlatformSupported is true, and both are
		// asked again on every call.
		if (legacySdk || (SkiaUtils.isPlatformSupported() && !SkiaUtils.probeSupport()))
			drawTiled(item, fillPaint, strokePaint);
		else
			drawDirect(item, fillPaint, strokePaint);
	}

	/**
	 * Renders the image to a bitmap and draws it through the codec, in horizontal strips when it is
	 * larger than 32767 bytes.
	 */
	private final void drawTiled(GraphicsPath item, ColorPaint fillPaint, ColorPaint strokePaint) {
		// Unpack
		ImageShape image = (ImageShape)item.getNode();
		BoxF outline = image.getCropBox();
		if (outline==null)
			return;
		
		// Update dimensions and clip if empty
		Rect destRect = GraphicsUtils.toRect(image.getBoundsRect());
		// Nothing has been saved yet, so these early returns need no restore; the clip is applied
		// last, only once the bounds are known to be non-empty.
		if (destRect==null || destRect.isEmpty() || !clipRect(canvas, item, getTransformedRect(item)))
			return;
		
		RectF bitmapRect = GraphicsUtils.toRectF(outline);
		
		// Update transform
		ImageData imageData = image.getImage();				
		ImageShape shapeFill = (ImageShape)item.getFillNode();
		AffineMatrix imageTransform = TransformUtil.composeWithNode(item, image);
		
		// Images larger than 32767 bytes are drawn in strips
		Bitmap bitmap = renderBitmap(imageData, shapeFill, bitmapRect, destRect, fillPaint, strokePaint, imageTransform);
		if (bitmap!=null) {
			// Size assumes 4 bytes per pixel: 90x90 gives 32400 bytes and is drawn whole, while
			// 91x91 gives 33124 and is drawn in strips.
			int bitmapSize = 4 * bitmap.getWidth() * bitmap.getHeight();
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.concat(GraphicsUtils.toMatrix(imageTransform));
			if (bitmapSize<=0x7FFF) { // Draw as normal
				Bitmap serialised = codec.serialise(bitmap);
				if (serialised!=null) {
					canvas.drawBitmap(serialised, destRect, bitmapRect, new ColorFilterPaint(this));
					drawn = true;
				}
			}
			else {
				// Slice into thin slivers
				int stripWidth = Math.min(bitmap.getWidth(), destRect.width());
				int dx = stripWidth * 4;
				// A single row must fit in 32767 bytes, so strips wider than 8191 pixels cannot be
				// drawn; only an error is logged and drawn is left as it was.
				if (dx>0x7FFF) {
					ApplicationLog.error("Image width exceeds maximum that can be serialised for Skia");
				}
				else {
					// Render slices
					int maxHeight = 0x7FFF / dx;
					int y = 0;
					int dy = bitmap.getHeight();
					Rect strip = new Rect();
					RectF destStripRect = new RectF();
					destStripRect.top = bitmapRect.top;
					destStripRect.left = bitmapRect.left;
					destStripRect.right = bitmapRect.right;

					while (dy>0) {				
						// Create next strip
						int stripHeight = Math.min(dy, maxHeight);
						// Destination height is proportional to the rows taken: 81 of 200 bitmap
						// rows drawn into a 100-unit rect gives 40.5.
						destStripRect.bottom = destStripRect.top+bitmapRect.height() * stripHeight / bitmap.getHeight();
						// Source strips start at destRect.left and step down by y; the last strip
						// takes whatever rows remain.
						Bitmap partialImage = Bitmap.createBitmap(bitmap, destRect.left, y, stripWidth, stripHeight, null, false);
						y += stripHeight;
	
						// Draw slice
						strip.right = stripWidth;
						strip.bottom = stripHeight;
						Bitmap serialised = codec.serialise(partialImage);
						if (serialised!=null) {
							canvas.drawBitmap(serialised, strip, destStripRect, new ColorFilterPaint(this, 0, image.getStyle()));
						}
						dy -= stripHeight;
						// Each strip starts where the previous one ended, so fractional heights
						// add up without gaps.
						destStripRect.top = destStripRect.bottom;
					}
					drawn = true;
				}
			}
			// Undoes only the image transform; any clip set above stays in place until the caller
			// restores.
			canvas.restore();
		}
	}

	/**
	 * Draws the image in one piece, decoding its stream through the codec where possible and otherwise
	 * rendering it to a bitmap first.
	 */
	private final void drawDirect(GraphicsPath item, ColorPaint fillPaint, ColorPaint strokePaint) {
		// Unpack
		ImageShape image = (ImageShape)item.getNode();
		BoxF outline = image.getCropBox();
		if (outline==null) return;
			
		RectF bitmapRect = GraphicsUtils.toRectF(outline);
		Rect destRect = GraphicsUtils.toRect(image.getBoundsRect());

		// Update dimensions and clip if empty
		if (destRect==null || destRect.isEmpty() || !clipRect(canvas, item, getTransformedRect(item)))
			return;
		
		// Decode image
		ImageData imageData = image.getImage();					
		Bitmap decoded = null;
		ImageShape shapeFill = (ImageShape)item.getFillNode();
		
		// Only source types 1 and 2 without a fill node are decoded from their stream; everything
		// else is rendered to a bitmap.
		switch (imageData.getSourceType()) {
			case 1:
			case 2:
				if (shapeFill==null) {
					// Both the image data and the stream are closed even if decoding throws.
					InputStream inputStream = imageData.openStream(0);
					try { decoded = codec.decode(inputStream); }
					finally { imageData.close(); IoUtil.close(inputStream); }
				}
				break;
		}
		
		// Update transform
		AffineMatrix imageTransform = TransformUtil.composeWithNode(item, image);

		// Fall back to rendering the image
		if (decoded==null) {
			Bitmap bitmap = renderBitmap(imageData, shapeFill, bitmapRect, destRect, fillPaint, strokePaint, imageTransform);
			decoded = codec.serialise(bitmap); 
		}

		if (decoded!=null) {
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.concat(GraphicsUtils.toMatrix(imageTransform));

			canvas.drawBitmap(decoded, destRect, bitmapRect, new ColorFilterPaint(this, 0, image.getStyle()));
			canvas.restore();
			drawn = true;
			// The bitmap is recycled straight after drawing and must not be used again.
			decoded.recycle();
		}
	}

	/**
	 * Creates a decoder for the image, clipped to the canvas bounds under the given matrix.
	 */
	@Override
	protected final ImageDecoder createLayer(Canvas canvas, RectF bitmapRect, Rect destRect, ImageData imageData, Matrix transform) {
		IntDimension dims = imageData.getDimensions();
		// The matrix is applied only to measure the canvas bounds and is restored at once, so the
		// caller's canvas state is unchanged.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.concat(transform);
		RectF layerBounds = getCanvasBounds(canvas);
		canvas.restore();
		// The decoder edits destRect and bitmapRect in place. Max sample size grows by one for
		// every 8191 pixels of width: 8000 gives 1, 8191 gives 2, 20000 gives 3.
		return new ImageDecoder(imageData, layerBounds, destRect, bitmapRect, dims.width/0x1FFF+1);
	}

	/** Flushes the codec. */
	@Override
	public final void flush() {
		codec.flush();
	}
	
}
