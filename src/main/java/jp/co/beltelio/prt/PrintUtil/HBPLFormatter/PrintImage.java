/*
 * Wraps one printable picture, either a Bitmap held in memory or an image reached by a file or
 * content Uri, and produces a bitmap sized and turned for a target area. The constructors look the
 * Uri up in the MediaStore to learn the file path and a rotation. getOrientation falls back to the
 * EXIF orientation tag on first use. getBitmap picks an input (the embedded EXIF thumbnail, the
 * MediaStore thumbnail file, or the full image) and decodes it with a power-of-two sample size,
 * then scales and orients it through a Matrix. draw asks a Drawer for the pixel size and paints
 * the result on the Drawer's Canvas or passes it to drawBitmap.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import unnamed.ImageRecycler;

public class PrintImage
{
	private static final String TAG = "Printing.PrintImage";

	private static final boolean DEBUG_LOG_ON = false;

	/**
	 * getOrientation stores the parsed EXIF tag number directly, so the constants 1 to 8 must
	 * match the EXIF values; 0 means no known orientation.
	 */
	public static final int ORIENTATION_UNDEFINED = 0;
	public static final int ORIENTATION_NORMAL = 1;
	public static final int ORIENTATION_FLIP_HORIZONTAL = 2; // left-right
	public static final int ORIENTATION_ROTATE_180 = 3;
	public static final int ORIENTATION_FLIP_VERTICAL = 4; // top-bottom
	public static final int ORIENTATION_TRANSPOSE = 5; // top-left flip
	public static final int ORIENTATION_ROTATE_90 = 6;
	public static final int ORIENTATION_TRANSVERSE = 7; // top-right flip
	public static final int ORIENTATION_ROTATE_270 = 8;

	private Bitmap _bitmap;
	private Uri _uri;
	private Context _context;
	private String _imagePath;
	private String _thumbnailPath;

	private int _imageWidth;
	private int _imageHeight;
	private int _thumbnailWidth;
	private int _thumbnailHeight;

	/**
	 * -1 means not yet looked up. setupInfo may set it from the MediaStore rotation column;
	 * otherwise getOrientation replaces it with a value from 0 to 8 on its first call.
	 */
	private int _orientation = -1;
	private boolean _selected;

	public PrintImage(Bitmap bitmap, Context context)
	{
		_context = context;
		_bitmap = bitmap;
		// Starting at UNDEFINED rather than -1 keeps getOrientation from looking for EXIF data, so
		// a supplied bitmap is used as given.
		_orientation = ORIENTATION_UNDEFINED;
	}

	public PrintImage(Uri uri, Context context)
	{
		_context = context;
		// A file Uri is matched against the DATA column of the external image table, then the
		// internal one. On a match, the Uri becomes the content Uri of that row's id.
		if (uri.getScheme().equals("file"))
		{
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = getImageCursor(uri, contentUri);
			if (cursor == null)
			{
				contentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
				cursor = getImageCursor(uri, contentUri);
			}
			if (cursor != null)
			{
				try
				{
					// getImageCursor only returns a cursor positioned on the matching row, and
					// only when the _ID column exists, so the index here is valid.
					long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
					_uri = ContentUris.withAppendedId(contentUri, id);
					setupInfo(cursor);
					// Skips the generic content query below; the finally block still closes the
					// cursor.
					return;
				}
				finally
				{
					cursor.close();
				}
			}
		}
		// Reached when the scheme is not file or no MediaStore row matched, so the Uri is kept
		// unchanged.
		_uri = uri;
		if (uri.getScheme().equals("content"))
		{
			// Only the first row is read. A null cursor or an empty result leaves _imagePath null,
			// and later decoding then reads the Uri itself.
			Cursor cursor = _context.getContentResolver().query(_uri, null, null, null, null);
			if (cursor == null)
			{
				Log.e(TAG, "query(\"" + _uri + "\") failed. returns null.");
				return;
			}
			try
			{
				if (cursor.moveToFirst())
				{
					setupInfo(cursor);
				}
			}
			finally
			{
				cursor.close();
			}
		}
	}

	/**
	 * A bitmap held in memory always counts as existing. Otherwise the Uri must open as a stream,
	 * which is closed at once.
	 */
	public boolean isExists()
	{
		boolean exists = true;
		if (_bitmap == null)
		{
			exists = false;
			if (_uri != null)
			{
				InputStream in = Util.openInputStream(_context.getContentResolver(), _uri);
				if (in != null)
				{
					Util.close(in);
					exists = true;
				}
			}
		}
		return exists;
	}

	public Uri getUri()
	{
		return _uri;
	}

	/**
	 * A cached width is used only while it is positive, so a size that could not be read is tried
	 * again on the next call. A bitmap held in memory reports its own size with no orientation
	 * swap.
	 */
	public CGSize getSize(boolean useThumbnail)
	{
		CGSize size;
		if (_bitmap != null)
		{
			size = CGSize.Make(_bitmap.getWidth(), _bitmap.getHeight());
		}
		else if (useThumbnail && 0 < _thumbnailWidth)
		{
			size = CGSize.Make(_thumbnailWidth, _thumbnailHeight);
		}
		else if (!useThumbnail && 0 < _imageWidth)
		{
			size = CGSize.Make(_imageWidth, _imageHeight);
		}
		else if (isExists())
		{
			// Measures the same input getBitmap would decode, reading bounds only. For
			// orientations 5 to 8 the sides are swapped to give the size as displayed. For
			// example, a 4000x3000 file with orientation 6 yields 3000x4000.
			size = getSize(selectInput(useThumbnail));
			switch (getOrientation())
			{
			case ORIENTATION_TRANSPOSE:
			case ORIENTATION_ROTATE_90:
			case ORIENTATION_TRANSVERSE:
			case ORIENTATION_ROTATE_270:
				float tmp = size.width;
				size.width = size.height;
				size.height = tmp;
				break;
			}
			if (useThumbnail)
			{
				_thumbnailWidth = (int)size.width;
				_thumbnailHeight = (int)size.height;
			}
			else
			{
				_imageWidth = (int)size.width;
				_imageHeight = (int)size.height;
			}
		}
		else
		{
			size = CGSize.Make(0, 0);
		}
		return size;
	}

	public int getOrientation()
	{
		if (_orientation < 0)
		{
			// Set before the lookup, so a missing path or a failed EXIF read is not repeated on
			// later calls.
			_orientation = ORIENTATION_UNDEFINED;
			if (_imagePath != null)
			{
				Object exifInterface = getExifInterface(_imagePath);
				if (exifInterface != null)
				{
					// Calls getAttribute by name on the object from getExifInterface. When that
					// gives null, the orientation is taken from the map returned by getAttributes
					// instead.
					String orientation = (String)Util.invokeMethod(exifInterface, "getAttribute",
					          ExifInterface.TAG_ORIENTATION);
					if (orientation == null)
					{
						@SuppressWarnings("unchecked")
						HashMap<String, String> attrs =
						          (HashMap<String, String>)Util.invokeMethod(exifInterface, "getAttributes");
						if (attrs != null)
						{
							orientation = attrs.get(ExifInterface.TAG_ORIENTATION);
						}
					}
					if (orientation != null)
					{
						_orientation = Integer.parseInt(orientation);
					}
				}
			}
		}
		return _orientation;
	}

	public boolean draw(Drawer drawer,
				          CGRect destBounds,
				          boolean preferQuality,
				          boolean adjustSize,
				          Progress progress)
	{
		boolean ok = false;

		// The Drawer decides the pixel size. preferQuality is passed on as the flag that lets
		// getBitmap use a thumbnail.
		CGSize drawSize = drawer.getDrawSize(this, destBounds);
		int dst_width = Math.round(drawSize.width);
		int dst_height = Math.round(drawSize.height);

		Bitmap dst_bitmap = getBitmap(dst_width, dst_height, Bitmap.Config.ARGB_8888, preferQuality, adjustSize);

		if (dst_bitmap == null)
		{
			Log.e(TAG, "drawImage: get(Scaled)Bitmap() failed.");
		}
		else
		{
			Canvas canvas = drawer.getCanvas();
			if (canvas != null)
			{
				Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
				// A colour matrix with zero saturation turns the bitmap grey while it is drawn.
				if (drawer.getRederingColorSpaceType() == eColorSpaceType.Gray)
				{
					ColorMatrix cm = new ColorMatrix();
					cm.setSaturation(0);
					paint.setColorFilter(new ColorMatrixColorFilter(cm));
				}
				// A null source rectangle draws the whole bitmap scaled into destBounds.
				canvas.drawBitmap(dst_bitmap, null, destBounds.getRectF(), paint);
			}
			else
			{
				drawer.drawBitmap(dst_bitmap, destBounds, progress);
			}
			// Frees the decoded copy. recycle leaves the bitmap supplied to the constructor
			// untouched.
			dst_bitmap = recycle(dst_bitmap);
			ok = true;
		}
		return ok;
	}

	public Bitmap getBitmap(int width, int height, Bitmap.Config config, boolean availableThumb, boolean adjustSize)
	{
		Bitmap bitmap = getBitmap(width, height, config, availableThumb);
		if (bitmap == null)
		{
			return null;
		}

		int orientation = getOrientation();

		// Shrinks only when both requested sides are non-zero and smaller than the oriented
		// source. For a source of 3000x4000 after the swap and a request of 1500x1000, scale =
		// min(0.5, 0.25) = 0.25.
		float scale = 1;
		if (adjustSize)
		{
			int srcWidth = bitmap.getWidth();
			int srcHeight = bitmap.getHeight();
			switch (orientation)
			{
			case PrintImage.ORIENTATION_TRANSPOSE:
			case PrintImage.ORIENTATION_ROTATE_90:
			case PrintImage.ORIENTATION_TRANSVERSE:
			case PrintImage.ORIENTATION_ROTATE_270:
				// swap
				int tmp = srcWidth;
				srcWidth = srcHeight;
				srcHeight = tmp;
				break;
			}
			if (width < srcWidth && height < srcHeight && (width != 0 && height != 0))
			{
				scale = Math.min((float)width / srcWidth, (float)height / srcHeight);
				if (1 < scale)
				{
					scale = 1;
				}
			}
		}

		// A new bitmap is made only when scaling or an orientation other than 0 or 1 applies;
		// otherwise the decoded bitmap is returned as is.
		if (scale != 1 || orientation != ORIENTATION_UNDEFINED && orientation != ORIENTATION_NORMAL)
		{
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			// False leaves out the translations that applyOrientation adds for rotations.
			// createBitmap with a matrix places the transformed image at the origin of the new
			// bitmap on its own.
			applyOrientation(matrix, bitmap, false);

			Bitmap tmp = null;
			try
			{
				// Any error, out-of-memory included, is caught so that the BitmapUtil attempt
				// below can run. createBitmap can hand back its source object, which is why the
				// source is recycled only when tmp differs.
				tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			catch (Throwable e)
			{
			}
			if (tmp != null)
			{
				if (tmp != bitmap)
				{
					bitmap = recycle(bitmap);
				}
				bitmap = tmp;
			}
			else
			{
				if (HBPL_Formatter.HBPL_LOCAL_LOG)
				{
					Log.i(TAG, "getBitmap: Bitmap.createBitmap(matrix) failed. Trying BitmapUtil.createBitmap(matrix)."
					          + " bitmap=" + Util.vecStr(bitmap.getWidth(), bitmap.getHeight()) + " orientation="
					          + orientation);
				}
				// Retries with BitmapUtil.createBitmap and the same matrix, passing an
				// ImageRecycler bound to this image.
				bitmap = BitmapUtil.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true,
				          new ImageRecycler(this), _context);
			}
		}
		return bitmap;
	}

	public Bitmap getBitmap(int dstWidth, int dstHeight, Bitmap.Config preferredConfig, boolean availableThumb)
	{
		Bitmap bitmap = null;
		// A bitmap held in memory is returned at its own size; no sampling applies.
		if (_bitmap != null)
		{
			bitmap = _bitmap;
			int orgWidth = bitmap.getWidth();
			int orgHeight = bitmap.getHeight();
		}
		else if (!isExists())
		{
			bitmap = null;
		}
		else
		{
			Object input = selectInput(availableThumb);

			CGSize size = getSize(input);
			if (size.width == 0 || size.height == 0)
			{
				Log.e(TAG, "Image is invalid. (" + _imagePath + ")");
				bitmap = null;
			}
			else
			{
				int orgWidth = (int)size.width;
				int orgHeight = (int)size.height;

				// Each flag is true when height exceeds width. If source and target differ, the
				// target sides are swapped so that like sides are compared. For example, a
				// 4000x3000 source with a 1000x1500 target compares against 1500x1000.
				boolean srcLandscape = orgWidth < orgHeight;
				boolean dstLandscape = dstWidth < dstHeight;
				if (srcLandscape != dstLandscape)
				{
					// swap
					int tmp = dstWidth;
					dstWidth = dstHeight;
					dstHeight = tmp;
				}

				double scaleWidth, scaleHeight;
				// A zero target side means decoding at full size.
				if (dstWidth == 0 || dstHeight == 0)
				{
					scaleWidth = 1;
					scaleHeight = 1;
				}
				else
				{
					scaleWidth = (double)orgWidth / dstWidth;
					scaleHeight = (double)orgHeight / dstHeight;
				}

				// sampleSize becomes the largest power of two not above the floored ratio. For
				// 4000x3000 into 1500x1000 the ratios are 2.67 and 3.0, so the floor is 3. The
				// loop stops at 4 and halves that to 2, giving a 2000x1500 decode that is still no
				// smaller than the target.
				double scale = Math.floor(Math.max(scaleWidth, scaleHeight));
				if (scale < 1)
				{
					scale = 1;
				}
				int sampleSize;
				for (sampleSize = 1; sampleSize <= scale; sampleSize *= 2)
				{
				}
				sampleSize /= 2;

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = preferredConfig;
				options.inSampleSize = sampleSize;
				options.inPurgeable = true;
				bitmap = null;
				// An out-of-memory error or a null result doubles inSampleSize and tries again.
				// Any other error returns null at once. The loop ends when either side divided by
				// the sample size reaches 0; a 3000-pixel side stops after 4096.
				do
				{
					try
					{
						bitmap = decode(input, options);
						if (bitmap != null)
						{
							break;
						}
					}
					catch (OutOfMemoryError e)
					{
						// retry with a larger sample size
					}
					catch (Throwable e)
					{
						Log.e(TAG, "getBitmap: decode failed. " + e);
						return null;
					}
					options.inSampleSize *= 2;
				}
				while (0 != orgWidth / options.inSampleSize && 0 != orgHeight / options.inSampleSize);

				if (bitmap == null)
				{
					Log.e(TAG, "getBitmap: decode failed. returns null. size=(" + size.width + "," + size.height + ")");
					return null;
				}

				// The decoded bitmap can come out smaller than the target, clamped to the source
				// size, only after retries raised the sample size. This case is only logged.
				int minWidth = Math.min(dstWidth, orgWidth);
				int minHeight = Math.min(dstHeight, orgHeight);
				if (bitmap.getWidth() < minWidth || bitmap.getHeight() < minHeight)
				{
					if (HBPL_Formatter.HBPL_LOCAL_LOG)
					{
						Log.i(TAG, "decode: shrinked GOT (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")"
						          + " DST (" + dstWidth + "x" + dstHeight + ")" + " ORG (" + orgWidth + "x" + orgHeight
						          + ")" + " SampleSize=" + options.inSampleSize);
					}
				}
			}

		}
		return bitmap;
	}

	/**
	 * Only bitmaps other than the one supplied to the constructor are recycled. Those come back as
	 * null, so callers can assign the result to drop their reference.
	 */
	public Bitmap recycle(Bitmap bitmap)
	{
		if (bitmap != _bitmap)
		{
			bitmap.recycle();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Operations are post-multiplied, so they apply after any scale already in the matrix. Each
	 * flip adds a translation by the flipped side so the image returns to positive coordinates.
	 * Rotations translate only when affectTranslation is true. The method returns false when there
	 * is nothing to apply, that is for orientations 0, 1 and unknown values.
	 */
	public boolean applyOrientation(Matrix matrix, Bitmap bitmap, boolean affectTranslation)
	{
		// Rotate/flip the image (if necessary)
		switch (getOrientation())
		{
		case ORIENTATION_NORMAL:
			return false;
		case ORIENTATION_FLIP_HORIZONTAL: // left-right
			matrix.postScale(-1, 1);
			matrix.postTranslate(bitmap.getWidth(), 0);
			break;
		case ORIENTATION_ROTATE_180:
			matrix.postRotate(180);
			if (affectTranslation)
			{
				matrix.postTranslate(bitmap.getWidth(), bitmap.getHeight());
			}
			break;
		case ORIENTATION_FLIP_VERTICAL: // top-bottom
			matrix.postScale(1, -1);
			matrix.postTranslate(0, bitmap.getHeight());
			break;
		// Transpose is a left-right flip followed by the 90 degree rotation below.
		case ORIENTATION_TRANSPOSE: // top-left flip
			matrix.postScale(-1, 1);
			matrix.postTranslate(bitmap.getWidth(), 0);
			// pass through
		case ORIENTATION_ROTATE_90:
			matrix.postRotate(90);
			if (affectTranslation)
			{
				// After a 90 degree rotation x spans from -height to 0, so shifting by the height
				// restores it.
				matrix.postTranslate(bitmap.getHeight(), 0);
			}
			break;
		// Transverse is a left-right flip followed by the 270 degree rotation below.
		case ORIENTATION_TRANSVERSE: // top-right flip
			matrix.postScale(-1, 1);
			matrix.postTranslate(bitmap.getWidth(), 0);
			// pass through
		case ORIENTATION_ROTATE_270:
			matrix.postRotate(270);
			if (affectTranslation)
			{
				// After a 270 degree rotation y spans from -width to 0, so shifting by the width
				// restores it.
				matrix.postTranslate(0, bitmap.getWidth());
			}
			break;
		default:
			return false;
		}
		return true;
	}

	public boolean isSelected()
	{
		return _selected;
	}

	public void setSelected(boolean selected)
	{
		_selected = selected;
	}

	public PrintImage(Cursor cursor, Uri uri, Context context)
	{
		_context = context;
		_uri = uri;
		setupInfo(cursor);
	}

	/**
	 * The MediaStore column gives degrees. 0, 90, 180 and 270 map to the constants, and any other
	 * value leaves _orientation as it was. Mapping 0 to NORMAL also stops getOrientation from
	 * reading EXIF later.
	 */
	private void setupInfo(Cursor cursor)
	{
		_imagePath = Util.getColumnString(cursor, ImageColumns.DATA);
		String orientation = Util.getColumnString(cursor, ImageColumns.ORIENTATION);
		if (orientation != null)
		{
			switch (Integer.decode(orientation).intValue())
			{
			case 0:
				_orientation = PrintImage.ORIENTATION_NORMAL;
				break;
			case 90:
				_orientation = PrintImage.ORIENTATION_ROTATE_90;
				break;
			case 180:
				_orientation = PrintImage.ORIENTATION_ROTATE_180;
				break;
			case 270:
				_orientation = PrintImage.ORIENTATION_ROTATE_270;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Tries, in order, the JPEG thumbnail inside the EXIF data, then the MediaStore thumbnail file
	 * if its bounds decode to a positive size, then the full file path, then the Uri. The result
	 * is a Uri or a byte[], the two types decode accepts.
	 */
	private Object selectInput(boolean availableThumb)
	{
		Object input = null;
		if (availableThumb)
		{ // thumbnail
			byte[] jpeg = null;
			if (_imagePath != null)
			{
				Object exifInterface = getExifInterface(_imagePath);
				if (exifInterface != null)
				{
					jpeg = (byte[])Util.invokeMethod(exifInterface, "getThumbnail");
				}
			}
			if (jpeg == null)
			{
				String thumbPath = getThumbnailPath();
				if (thumbPath != null)
				{
					Uri thumbnailUri = Uri.fromFile(new File(thumbPath));
					CGSize size = getSize(thumbnailUri);
					if (0 < size.width && 0 < size.height)
					{
						input = thumbnailUri;
					}
				}
			}
			else
			{
				input = jpeg;
			}
		}

		if (input == null)
		{
			if (_imagePath != null)
			{
				input = Uri.fromFile(new File(_imagePath));
			}
			else
			{
				input = _uri;
			}
		}
		return input;
	}

	/**
	 * Works only for content Uris, whose last segment is taken as the image id. MICRO_KIND is
	 * queried only when the MINI_KIND query returns null. A found path is cached, but a miss is
	 * not, so later calls query again.
	 */
	private String getThumbnailPath()
	{
		String thumbPath = null;
		if (_thumbnailPath == null)
		{
			if (!_uri.getScheme().equals("content"))
			{
				return thumbPath;
			}

			long id = ContentUris.parseId(_uri);

			Cursor cursor = queryMiniThumbnail(id, Images.Thumbnails.MINI_KIND);
			if (cursor == null)
			{
				cursor = queryMiniThumbnail(id, Images.Thumbnails.MICRO_KIND);
			}
			if (cursor != null)
			{
				try
				{
					if (cursor.moveToFirst())
					{
						_thumbnailPath = Util.getColumnString(cursor, Images.Thumbnails.DATA);
						thumbPath = _thumbnailPath;
					}
				}
				finally
				{
					cursor.close();
				}
			}
		}
		else
		{
			thumbPath = _thumbnailPath;
		}
		return thumbPath;
	}

	/**
	 * inJustDecodeBounds reads only the dimensions, without allocating pixels. When no decode
	 * takes place the out fields stay at their defaults, which callers test for zero.
	 */
	private CGSize getSize(Object input)
	{
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		decode(input, option);
		return CGSize.Make(option.outWidth, option.outHeight);
	}

	/**
	 * Inputs other than Uri and byte[] yield null.
	 */
	private Bitmap decode(Object input, BitmapFactory.Options option)
	{
		if (input instanceof Uri)
		{
			return decode((Uri)input, option);
		}
		else if (input instanceof byte[])
		{
			return decode((byte[])input, option);
		}
		else
		{
			return null;
		}
	}

	private Bitmap decode(byte[] data, BitmapFactory.Options option)
	{
		return BitmapFactory.decodeByteArray(data, 0, data.length, option);
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options option)
	{
		Bitmap bitmap = null;
		InputStream in = Util.openInputStream(_context.getContentResolver(), uri);
		if (in != null)
		{
			try
			{
				// The Rect receives the image padding; it is not used afterwards.
				bitmap = BitmapFactory.decodeStream(in, new Rect(), option);
			}
			finally
			{
				Util.close(in);
			}
		}
		return bitmap;
	}

	/**
	 * Scans every row of the table for a DATA value equal to the path. On a match the open cursor
	 * is returned on that row and the caller must close it; otherwise the cursor is closed here
	 * and null returned.
	 */
	private Cursor getImageCursor(Uri uri, Uri contentUri)
	{
		Cursor cursor = null;
		String path = uri.getPath();
		cursor = _context.getContentResolver().query(contentUri, null, null, null, null);
		if (cursor != null)
		{
			for (boolean ok = cursor.moveToFirst(); ok; ok = cursor.moveToNext())
			{
				String image = Util.getColumnString(cursor, ImageColumns.DATA);
				if (image != null && image.equals(path))
				{
					if (0 <= cursor.getColumnIndex(BaseColumns._ID))
					{
						return cursor;
					}
				}
			}
			cursor.close();
			cursor = null;
		}
		else
		{
			Log.e(TAG, "query(\"" + contentUri + "\") returns null.");
		}
		return cursor;
	}

	private Cursor queryMiniThumbnail(long id, int kind)
	{
		return Images.Thumbnails.queryMiniThumbnail(_context.getContentResolver(), id, kind, null);
	}

	/**
	 * Built by reflection, first through the constructor taking a path. If that yields null, the
	 * no-argument constructor and setFilename are tried. An exception in the first attempt returns
	 * null without trying the second.
	 */
	private static Object getExifInterface(String path)
	{
		Object exifInterface = null;
		try
		{
			exifInterface = Util.newInstance("android.media.ExifInterface", path);
		}
		catch (Throwable e)
		{
			Log.e(TAG, "new ExifInterface(" + path + ") failed. " + e);
			return null;
		}
		if (exifInterface == null)
		{
			exifInterface = Util.newInstance("android.media.ExifInterface");
			if (exifInterface != null && !Util.invokeMethodVoid(exifInterface, "setFilename", path))
			{
				return null;
			}
		}
		return exifInterface;
	}

	/**
	 * When getCanvas returns a Canvas, PrintImage.draw paints on it directly, with a grey filter
	 * for the Gray colour space. When it returns null, drawBitmap receives the bitmap instead.
	 */
	public interface Drawer
	{
		CGSize getDrawSize(PrintImage image, CGRect bounds);

		eColorSpaceType getRederingColorSpaceType();

		Canvas getCanvas();

		void drawBitmap(Bitmap bitmap, CGRect destBounds, Progress progress);
	}
}
