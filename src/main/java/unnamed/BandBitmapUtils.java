/*
 * Computes sizes for splitting a raster into bitmap blocks, and writes finished bitmaps as JPEG
 * files keyed by frame number. maxBitmapSize gives a per-block size that blockCount and ceilDivide
 * can divide by, while saveBitmap works on its own.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BandBitmapUtils
{
	public static int maxBitmapSize()
	{
		// The limit is a quarter of what getIndex returns above 10 MiB, never below 1.5 MiB
		// (1572864); e.g. 30 MiB gives (31457280 - 10485760) / 4 = 5242880, logged as 5120Kb.
		int maxSize_ = (int) Math.max(1024L * 1024 * 3 / 2, (IndexSourceHolder.getIndex() - (1024 * 1024 * 10)) / 4);
		ApplicationLog.info("Max bitmap size for raster: " + (maxSize_ / 1024) + "Kb");
		return maxSize_;
	}

	public static int blockCount(int totalSize, final int maxSize_)
	{
		// Divides by four times maxSize_ and truncates: 20000000 / (1572864 * 4) = 3; a zero
		// maxSize_ throws ArithmeticException.
		return totalSize / (maxSize_ * 4);
	}

	public static int ceilDivide(int a, int b)
	{
		// Rounds up for positive inputs: 10 and 4 give 3, while 8 and 4 give 2.
		return (a % b != 0) ? (1 + (a / b)) : (a / b);
	}

	public static boolean saveBitmap(int framenum, Bitmap b)
	{
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(TempFiles.getPath(framenum));
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (FileNotFoundException e)
		{
			// The constructor failed here, so out is still null and nothing needs closing.
			ApplicationLog.error(e);
			return false;
		} catch (RuntimeException | Error e)
		{
			// close quietly and pass the failure on
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException closeError)
				{
					closeError.printStackTrace();
				}
			}
			throw e;
		}

		try
		{
			// The stream is closed on the normal path here; a failing close returns false even
			// though compress has already run.
			out.close();
			return true;
		} catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
