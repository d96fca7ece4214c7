/*
 * Records drawing operations as a list of PictureOp objects and replays them onto any Canvas.
 * beginRecording stores the page size and DPI and returns a RecordingCanvas tied to this object,
 * while drawImage and add append operations. draw saves the target canvas's matrix and then
 * replays the operations in the order they were added. A temporary directory is obtained at
 * construction, and deleteTmpFiles removes the files in a directory that TmpFileFilter accepts.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import unnamed.CachedImageOp;
import unnamed.PictureException;
import unnamed.PictureOp;
import unnamed.RecordingCanvas;
import unnamed.TmpFileDeleter;
import unnamed.TmpFileFilter;

public class PrintImagePicture implements SuperPicture
{

	private static final String TAG = "PrintUtil.PrintImagePicture";

	private static final String _tmpFilePrefix = "PrintImagePicture";

	private float _width;

	private float _height;

	public float _outputDPI;

	private List _ops = new ArrayList();

	public Canvas _canvas;
	public boolean _useThumbnail;
	public File _tmpDir;

	public RectF _clipRectM;
	public Stack _clipRectMStack = new Stack();
	public Matrix _initialMatrix = new Matrix();

	public boolean _failed;

	public PrintImagePicture(boolean useTumbnail, Context context)
	{
		_useThumbnail = useTumbnail;
		_tmpDir =
		          FileManager.getTempDir(null, new TmpFileDeleter(this), context);
	}

	public void destroy()
	{
		Iterator iter = _ops.iterator();
		while (iter.hasNext())
		{
			PictureOp op = (PictureOp)iter.next();
			op.destroy();
		}
	}

	public Canvas beginRecording(float width, float height, float outputDPI)
	{
		_width = width;
		_height = height;
		_outputDPI = outputDPI;
		// Each call makes a new RecordingCanvas, but the operation list is kept, so earlier
		// recordings are not cleared.
		_canvas = new RecordingCanvas(this, (byte)0);
		return _canvas;
	}

	public void endRecording()
	{
	}

	@Override
	public float getWidth()
	{
		return _width;
	}

	@Override
	public float getHeight()
	{
		return _height;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Taken before any operation replays, so _initialMatrix holds the canvas matrix as it was
		// when this replay began.
		canvas.getMatrix(_initialMatrix);
		Iterator iter = _ops.iterator();
		while (iter.hasNext())
		{
			PictureOp op = (PictureOp)iter.next();
			op.replay(canvas);
		}
	}

	public boolean drawImage(PrintImage image,
				                CGRect destRect,
				                Progress progress)
	{
		RectF currentClipRect = _clipRectM;
		boolean ok = false;
		// An operation that reports itself invalid is not recorded and the method returns false.
		CachedImageOp op =
		          new CachedImageOp(this, image, destRect, progress);
		if (!op.isValid())
		{
			ok = false;
		}
		else
		{
			add(op);
			ok = true;
		}
		return ok;
	}

	public void notImplement()
	{
		// Always throws, for drawing calls this picture does not record.
		throw new PictureException((byte)0);
	}

	public final void add(PictureOp op)
	{
		_ops.add(op);
	}

	public final void deleteTmpFiles(File tmpDir)
	{
		if (tmpDir != null)
		{
			File[] tmpfiles = tmpDir.listFiles(new TmpFileFilter(this));
			File[] list = tmpfiles;
			// listFiles gives null when the directory cannot be read; the length of 0 then skips
			// the loop.
			int length = tmpfiles == null ? 0 : tmpfiles.length;

			for (int index = 0; index < length; ++index)
			{
				File file = list[index];
				file.delete();
			}
		}
	}
}
