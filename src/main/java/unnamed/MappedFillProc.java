/*
 * Renders a CachedImageOp's image into the mapped temp file, row by row. It gets a decoded bitmap
 * from the image and swaps the source dimensions when the orientation differs from the destination
 * rect. For each output row it clears a canvas over the one-row bitmap to white and shifts to that
 * row of pixelRect. It then applies the output-DPI scale, the recorded matrix and the placement
 * into dstRect, draws the image and appends the row's pixels to the buffer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.nio.ByteBuffer;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Util;

final /* package private */ class MappedFillProc implements Util.ProcWithMappedByteBuffer
{
	final CachedImageOp owner;
	private final float scale;
	private final Progress progress;
	private final Bitmap bitmap;
	private final Matrix matrix;
	private final Paint paint;

	MappedFillProc(
	final CachedImageOp owner
,	final float scale
,	final Progress progress
,	final Bitmap bitmap
,	final Matrix matrix
,	final Paint paint
)
	{
		super();
		this.owner = owner;
		this.scale = scale;
		this.progress = progress;
		this.bitmap = bitmap;
		this.matrix = matrix;
		this.paint = paint;
	}

	@Override
	public final boolean doProc(final ByteBuffer buffer)
	{
		Bitmap bitmap = null;	
		// The local decoded image hides the field of the same name; this.bitmap is the one-row
		// render target.
		bitmap = owner.image.getBitmap(owner.width, owner.height, owner.config, owner.picture._useThumbnail);
		if (bitmap != null)
		{
			final float scale = this.scale;
			int srcWidth = bitmap.getWidth();
			int srcHeight = bitmap.getHeight();
			/* Care about the orientation of src bitmap and dst bitmap. */
			boolean srcIsPortlate = bitmap.getWidth() < bitmap.getHeight();
			boolean dstIsPortlate = owner._dstRect.width() < owner._dstRect.height();

			// When the orientations differ, width and height are swapped before computing the
			// scales. For example, a 400x300 source into a 100x200 rect uses srcWidth 300 and
			// srcHeight 400, giving scales 1/3 and 1/2.
			if(srcIsPortlate == dstIsPortlate)
			{
				/* same orientation: keep size. */
			}
			else
			{
				final int tmp = srcWidth;
				srcWidth = srcHeight;
				srcHeight = tmp;
			}
			float dstLeft = owner._dstRect.getLeft();
			float dstTop = owner._dstRect.getTop();
			// Maps source pixels onto the destination rect in points; the matrix and DPI scale are
			// applied after this.
			final float dstScaleH = owner._dstRect.width() / srcWidth;
			final float dstScaleV = owner._dstRect.height() / srcHeight;
			Matrix matrix = new Matrix();
			// Orientation from the image is applied as the draw matrix, so the swapped sizes above
			// line up with the rotated result.
			owner.image.applyOrientation(matrix, bitmap, true);		// for decoded result.

	/* ********** ********** MAIN ********** ********** */
			for(int r = 0; r < owner.height; r ++)
			{
				// Reports progress as the fraction of rows done; row 50 of 200 reports 0.25.
				if(progress != null)
				{
					if(progress.isCancelled())
					{
						// On cancel the decoded bitmap is recycled and false is returned, which
						// marks the picture failed.
						owner.image.recycle(bitmap);
						return false;
					}
					else
						progress.setProgress((float)r / owner.height);
				}
				/* using android graphics functions */
				final Canvas tmpCanvas = new Canvas(this.bitmap);
				/* fill white */
				tmpCanvas.drawARGB(0xff,0xff,0xff,0xff);
			/* coordinate System change by needs */
				tmpCanvas.translate(-owner.pixelRect.left, -(owner.pixelRect.top + r));
				tmpCanvas.scale(this.scale, this.scale);													// _canvas の解像度を得る
				tmpCanvas.concat(this.matrix);		// _canvas の CTM を得る
			/* source coodinate & paint to this transformed by pixelRect */
				tmpCanvas.translate(dstLeft, dstTop);
				tmpCanvas.scale(dstScaleH, dstScaleV);
				// After the draw, copyPixelsToBuffer advances the buffer position, so rows are
				// written to the file one after another.
				tmpCanvas.drawBitmap(bitmap, matrix, paint);
				/* specified ByteBuffer */
				this.bitmap.copyPixelsToBuffer(buffer);
			}
			owner.image.recycle(bitmap);
			return true;
		}
		else
		{
			// No decoded bitmap means no file content, and the fill reports failure.
			Log.e("PrintUtil.PrintImagePicture", "image.getBitmap() failed.");
			return false;
		}
	}
}
