/*
 * Renders a PrintImage at output resolution into a temporary file when constructed, then paints
 * the cached rows onto a canvas on replay. The constructor maps the destination rect through the
 * recording canvas's current matrix, scales points to output pixels and snaps the rect outward to
 * whole pixels. MappedFillProc then fills width*4*height bytes of the file, one ARGB row at a
 * time, through a one-row bitmap. replay reads those rows back with MappedDrawProc. ready records
 * whether filling finished, and destroy or finalize deletes the file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.CGRect;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintImage;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintImagePicture;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Util;

public final class CachedImageOp extends PictureOp
{
	/* members */
	final PrintImagePicture picture;
	Bitmap.Config config = Bitmap.Config.ARGB_8888;
	PrintImage image;
	CGRect _dstRect;
	RectF pixelRect;
	int width;
	int height;
	private File tempFile;
	private boolean ready;

	/**
	 * Renders the image into a temporary file.
	 * Errors are reported through isValid() and picture._failed.
	 */
	public CachedImageOp(final PrintImagePicture picture, final PrintImage image, final CGRect dstRect, final Progress state)
	{
		super((byte)0);

		this.picture = picture;

		this.image = image;
		this._dstRect = new CGRect(dstRect);

		// The transform in effect when the op is recorded; the fill uses it to place the image.
		final Matrix matrix = picture._canvas.getMatrix();

		/* points (1/72 inch) -> output pixels */
		float scale = picture._outputDPI / 72.0f;

		/* src/dst rect */
		RectF lr = new RectF();
		matrix.mapRect(lr, _dstRect.getRectF());
		pixelRect = new RectF(lr);		// copy ctor.
		/* align to whole output pixels. */
		pixelRect.left = (float)Math.floor(pixelRect.left * scale);
		pixelRect.top = (float)Math.floor(pixelRect.top * scale);
		pixelRect.right = (float)Math.ceil(pixelRect.right * scale);
		pixelRect.bottom = (float)Math.ceil(pixelRect.bottom * scale);

		/* width/height */
		width = Math.round(pixelRect.width());
		height = Math.round(pixelRect.height());

		/* tempFile & Bitmap */
		tempFile = Util.createTempFile("PrintImagePicture", null, picture._tmpDir);
		// Without a file, the picture is marked failed and ready stays false, so replay draws
		// nothing.
		if(tempFile == null)
		{
			Log.e("PrintUtil.PrintImagePicture", "Util.createTempFile() failed.");
			picture._failed = true;
		}
		else
		{
			// One row of width pixels, reused for every row of the fill.
			Bitmap bitmap = Bitmap.createBitmap(width, 1, config);
			if(bitmap == null)
			{
				Log.e("PrintUtil.PrintImagePicture", "Bitmap.createBitmap() failed.");
				picture._failed = true;
			}
			else
			{
				Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
				// If the job is already cancelled, nothing is rendered, and neither ready nor
				// picture._failed is set.
				if(state != null && state.isCancelled())
				{
					/* Nothing to do. */
				}
				else
				{
					MappedFillProc proc = new MappedFillProc(this, scale, state, bitmap, matrix, paint);
					// The mapped size is 4 bytes per ARGB_8888 pixel. For example, 41x20 pixels
					// need 3280 bytes.
					boolean _lr= Util.doProcWithMappedByteBuffer(tempFile, width * 4 * height, proc);
					bitmap.recycle();
					if(! _lr) picture._failed = true;
					else ready = true;
				}
			}
		}
	}
	/* public-method */
	public final boolean isValid()
	{
		// True only after MappedFillProc completed every row.
		return ready;
	}
	@Override
	public final void destroy()
	{
		if(tempFile != null)
		{
			tempFile.delete();
			tempFile = null;
		}
	}
	/**
	 * <p>Apply a image to display.</p>
	 */
	@Override
	public final void replay(final Canvas canvas)
	{
		// If the fill did not finish, the temp file holds no complete image, so nothing is drawn.
		if(! ready) return;

		canvas.save();
		// pixelRect already includes the recording matrix, so drawing starts from the picture's
		// initial matrix instead of the current one.
		canvas.setMatrix(picture._initialMatrix);
		Bitmap bitmap = Bitmap.createBitmap(width, 1, config);
		if(bitmap == null)
		{
			Log.e("PrintUtil.PrintImagePicture", "Bitmap.createBitmap() failed.");
		}
		else
		{
			MappedDrawProc proc = new MappedDrawProc(this, canvas, bitmap);
			boolean _lr = Util.doProcWithMappedByteBuffer(tempFile, width * 4 * height, proc);
			// A failed read marks the whole picture as failed.
			if(! _lr) { picture._failed = true; }
			bitmap.recycle();
			canvas.restore();
		}
	}
	@Override
	protected final void finalize() throws Throwable 
	{
		// Deletes the file if destroy never ran.
		if(tempFile != null)
		{
			tempFile.delete();
		}
		super.finalize();
	}
}
