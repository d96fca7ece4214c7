/*
 * Draws a CachedImageOp's cached ARGB rows onto a canvas. It scales the canvas so output-pixel
 * coordinates map back to points. Then, for each row, it moves the buffer to that row's byte
 * offset, copies the row into a one-row bitmap and draws it at pixelRect.left and pixelRect.top +
 * r.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Util;

final class MappedDrawProc implements Util.ProcWithMappedByteBuffer
{
	final CachedImageOp owner;
	private final Canvas canvas;
	private final Bitmap bitmap;

	MappedDrawProc(
	final CachedImageOp owner
,	final Canvas canvas
,	final Bitmap bitmap
)
	{
		super();
		this.owner = owner;
		this.canvas = canvas;
		this.bitmap = bitmap;
	}

	@Override
	public final boolean doProc(final ByteBuffer buffer)
	{
		/* draw image */
		/* keep 72 DPI */
		final float scale = 72.0f / owner.picture._outputDPI;
		// The inverse of the constructor's points-to-pixels scale; at 300 DPI it is 0.24.
		canvas.scale(scale, scale);
		final float x = owner.pixelRect.left;
		final float yy = owner.pixelRect.top;
	/* ********** ********** MAIN ********** ********** */
		for(int r = 0; r < owner.height; r ++)
		{
	/* read the mapped buffer one line at a time. */
			((Buffer)buffer).position(owner.width * r * 4);
			bitmap.copyPixelsFromBuffer(buffer);
			canvas.drawBitmap(bitmap, x, r + yy, null);
		}
		return true;
	}
}
