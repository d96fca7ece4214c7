/*
 * Bridges Java bitmap handling and the image_dealwith_jni native library, which does the page
 * rendering, JPEG merging, rotation, scaling and preview building. The Java helpers cover
 * in-memory work. rotateBitmap turns a Bitmap, fitBitmapToPage centres a cropped source on a white
 * page of a fixed size, decodeBitmapFile loads a file with downsampling based on its pixel count,
 * and createBlankBitmap allocates the page canvas. Each allocation path uses the same recovery
 * pattern on OutOfMemoryError: request garbage collection, wait two seconds and retry, then give
 * up with BitmapMemoryException. The static fields form class-wide state shared by all callers.
 */
package com.obvovan.mfc.brprint.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapMemoryException;
import unnamed.ExtractSizeSet;

public class ConvertImage {

	private static int lastHandle = -1;
	private static List pieceList = new ArrayList();
	private static List previewList = new ArrayList();
	public static String lastFilePath = "";
	public static String lastOutputPath = "";
	public static int lastResult = 0;
	private static List pageList = new ArrayList();
	private static int pageCount = 0;
	private static List textList = new ArrayList();
	static int textCount = 0;
	static int progress = 0;

	static {
		// Runs once at class initialization. PrinterPCLAdapter loads the same library.
		System.loadLibrary("image_dealwith_jni");
	}

	public static native boolean SavePreviewFile(String path);

	public static native void AddWebPreviewFilePiece(int[] bitmapArray);

	public static native void SetWebPieceLength(int count, int width,
			int maxHeight);

	public static native int RenderBitmapB(Bitmap bitmapA, Bitmap bitmapB);

	public static native int nativeMakePreviewFile(String[] path,
			String format, int pageNum, double scale, float xViewPortRatio,
			int width_renderBmpA, int renderBmpHeight, float biFR_oldrate,
			float originX, float originY, String objectArray,
			String selectedObjectArray, float thumbAreaWidth,
			float pageRatioX, float dm_xdpi, float dm_ydpi,
			int layoutResLocation, float widthAR1, int modelResolution,
			int paperId, String rotateList, boolean rollEnabled);

	public static native int nativepdfNin1CreateImage(String[] path,
			float[][] areas, int width, int height, String outputPath);

	public static native int nativeMergeJPEG(String jpegCount,
			String nameAndPath, int[] nameAndPathLengthArr);

	public static native int nativeJPEGRotate(String jpegName,
			String nameAndPath, int angle);

	public static native int[] nativeRotateImage(String jpegName,
			String pathName, int mir_flag);

	private static native int[] nativeGetJPEGSize(String jpegPath);

	private static native int nativeGetJPEGSizeB(String jpegPath);

	public static native int nativeMakePageImageFile(String[] path,
			String format, int pageNum, double scale);

	public static native int nativeMakeTextPreviewFile(String[] path,
			String textColor, int width, int height);

	public static native int nativeDrawTitleAndLine(String nameAndPath,
			String title, String line, int[] nameAndPathLengthArr);

	public static native int[] nativeForJPEGPrint(String jpegPath,
			String pathName, int paperWidth, int paperHeight, int index,
			int layoutIndex, int orient, int printerIndex, int option,
			int headerFooterSetting);

	public static native void nativeCreateJPEG(String path, int color,
			int transparent);

	public static native int scaleImage(String path, int width, int height,
			String exportFilePathName);

	public static native int rotateImage(String path, int height, int width,
			String exportFilePathName, int rotateDegree);

	private static native int[] nativeBitmapRotate(int[] srcArr, int width,
			int height);

	private static native int nativeBitmapRotateForFile(int angle, int mode,
			String path);

	private static native int[] nativeGetFromFile(String path);

	private static native int[] nativeGetFromFileChange(String path);

	/**
	 * Returns the input unchanged when rotateDegree is 0 or bitmap is null. Otherwise it returns a
	 * rotated copy and recycles the original, so callers must use only the returned object. After
	 * a second allocation failure it throws BitmapMemoryException and leaves the original
	 * unrecycled.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
		Runtime runtime = Runtime
				.getRuntime();
		if (rotateDegree != 0 && bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.setRotate(rotateDegree);
			try {
				long maxMemory = runtime.maxMemory();
				long totalMemory = runtime.totalMemory();
				long freeMemory = runtime.freeMemory();
				// Logs heap figures at error level even when nothing fails, so a log entry here on
				// its own is not a sign of trouble.
				Log.e("MemoryError ", "max=" + maxMemory + "B. total="
						+ totalMemory + "B. free=" + freeMemory
						+ "B. used=" + (totalMemory - freeMemory) + "B.");
				Bitmap rotBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
						.getWidth(), bitmap.getHeight(), matrix, true);
				// createBitmap can hand back the source object itself; without this check the
				// returned bitmap would be recycled.
				if (bitmap != rotBmp) {
					bitmap.recycle();
					bitmap = rotBmp;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				long maxMemory = runtime.maxMemory();
				long totalMemory = runtime.totalMemory();
				long freeMemory = runtime.freeMemory();
				Log.e("OutOfMemoryError ", "max=" + maxMemory + "B. total="
						+ totalMemory + "B. free=" + freeMemory + "B. used="
						+ (totalMemory - freeMemory) + "B.");
				// Garbage collection plus a two-second pause gives the heap a chance to free
				// memory before the single retry.
				System.gc();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					Bitmap rotBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
							.getWidth(), bitmap.getHeight(), matrix, true);
					if (bitmap != rotBmp) {
						bitmap.recycle();
						bitmap = rotBmp;
					}
				} catch (OutOfMemoryError e2) {
					throw new BitmapMemoryException();
				}
			}
		}
		return bitmap;
	}

	private static native int nativeCaluSrcNeedHForWebPage(int srcW, int srcH,
			float needW, float needH, int dstWidth, int dstHeight);

	private static native float nativeCaluDstNeedHForWebPage(int srcW,
			int srcH, int orgH, float s, int dstWidth, int dstHeight);

	private static native double nativeGetSrcNeedH(int dzW, int dzH, int imgW,
			int imgH, double s);

	private static native int nativeSaveToFile(int[] srcArr, int width,
			int height, String outFilePathName);

	private static native int nativeSaveToFileAndWH(int[] srcArr, int width,
			int height, String outFilePathName);

	/**
	 * This method fit to print layout.
	 */
	public Bitmap fitBitmapToPage(Bitmap srcBitmap, int fitWidth, int fitHeight) {
		// ExtractSizeSet chooses the source region, and whether to turn the image, from the source
		// and target sizes. If it turns, the source is rotated 90 degrees and may be recycled, so
		// callers should not reuse srcBitmap afterwards. The region is mapped onto the full
		// fitWidth by fitHeight page and drawn on white.
		Bitmap resBitmap = null;

		ExtractSizeSet extractSizeSet = new ExtractSizeSet(this, srcBitmap
				.getWidth(), srcBitmap.getHeight(), fitWidth, fitHeight, false);
		RectF bitmapExtractRect = new RectF();
		RectF matrixToRect = new RectF();

		// The destination is always the whole output page, so scaling and centring are measured
		// against fitWidth by fitHeight.
		matrixToRect.set(0, 0, fitWidth, fitHeight);

		// When rotated by 90 degrees, the extract rect swaps its axes.
		if (extractSizeSet.rotated) {
			Bitmap targetBitmap = rotateBitmap(srcBitmap, 90);
			if (targetBitmap != srcBitmap) {
				srcBitmap.recycle();
				srcBitmap = targetBitmap;
			}
			// Example: an extract rect with left 10, top 20, right 110, bottom 220 becomes left
			// 20, top 10, right 220, bottom 110 after rotation.
			bitmapExtractRect.set(extractSizeSet.extractRect.top,
					extractSizeSet.extractRect.left, extractSizeSet.extractRect.bottom,
					extractSizeSet.extractRect.right);
		} else {
			bitmapExtractRect.set(extractSizeSet.extractRect.left,
					extractSizeSet.extractRect.top, extractSizeSet.extractRect.right,
					extractSizeSet.extractRect.bottom);
		}

		Matrix updateMatrix = new Matrix();
		// CENTER keeps the aspect ratio. A 200 by 100 region on a 400 by 400 page scales by 2 to
		// 400 by 200, leaving 100-pixel white bands above and below.
		updateMatrix.setRectToRect(bitmapExtractRect, matrixToRect,
				Matrix.ScaleToFit.CENTER);

		// Bitmap create whiteBitmap.
		resBitmap = createBlankBitmap(fitWidth, fitHeight);

		Canvas canvas = new Canvas(resBitmap);
		canvas.drawColor(Color.WHITE); // White background.

		Paint paint = new Paint();
		// Bilinear filtering smooths the pixels when the source is scaled up or down.
		paint.setFilterBitmap(true);
		canvas.drawBitmap(srcBitmap, updateMatrix, paint);

		return resBitmap;
	}

	/**
	 * Decodes in two passes: first reading only the dimensions, then decoding with a sample size
	 * chosen from the pixel count. Returns null when BitmapFactory cannot decode the file.
	 */
	public static Bitmap decodeBitmapFile(String filePathName) throws BitmapMemoryException {
		Bitmap decBitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// In this pass decodeFile returns no bitmap and only fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		/* get bitmap file options info */
		decBitmap = BitmapFactory.decodeFile(filePathName, options);

		/* --- decode setting available memory ---- */
		long targetOutputSize = 12800000L;

		/** decode options **/
		long bmpPixSize = options.outWidth * options.outHeight;
		// The limits are 3,200,000 and 12,800,000 pixels. For example, 2000 by 1500 (3,000,000)
		// decodes at full size, 4000 by 3000 (12,000,000) uses a sample size of 2, and anything
		// larger uses 3.
		if (bmpPixSize < targetOutputSize / 4) {
			// if small resolution, use default config
			options.inSampleSize = 1;
		} else if (bmpPixSize < targetOutputSize) {
			// if middle resolution, Decode at 1/2 resolution
			options.inSampleSize = 2;
		} else {
			// if large resolution, decode with sample size 3
			options.inSampleSize = 3;
		}

		// Switches back to a real decode that uses the chosen sample size.
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888; // default value

		// Decode bitmap with inSampleSize set
		try {
			decBitmap = BitmapFactory.decodeFile(filePathName, options);
		} catch (OutOfMemoryError e) {
			// Same recovery as rotateBitmap: collect, wait two seconds, retry once, then throw
			// BitmapMemoryException.
			System.gc();
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			try {
				decBitmap = BitmapFactory.decodeFile(filePathName, options);
			} catch (OutOfMemoryError e1) {
				throw new BitmapMemoryException();
			}
		}

		return decBitmap;
	}

	/**
	 * Makes up to three attempts: two at ARGB_8888, each after a collection and a two-second wait,
	 * then a last attempt at RGB_565. If all fail it throws BitmapMemoryException, so it never
	 * returns null.
	 */
	private static Bitmap createBlankBitmap(int w, int h) {
		Bitmap blankBitmap = null;
		try {
			blankBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc(); // 强制通过垃圾回收机制回收这部分内存空间
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			try {
				blankBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e1) {
				e1.printStackTrace();
				System.gc();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				try {
					Log.d("ConvertImage", "Bitmap.createBitmap RGB_565");
					// RGB_565 takes 2 bytes per pixel instead of 4, which halves the memory, but
					// it has no alpha channel.
					blankBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
				} catch (OutOfMemoryError memE) {
					memE.printStackTrace();
					throw new BitmapMemoryException();
				}
			}
		}

		return blankBitmap;
	}
}
