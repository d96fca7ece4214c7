/*
 * Loads the native library once at class initialization, trying the name from BrandingLoader first
 * and a fixed name second. modifyBitmap calls the native method only when a load succeeded and
 * isPlatformSupported passes. probeSupport runs that path once on a scratch 100x100 ARGB_8888
 * bitmap and caches the outcome in supportStatus, so later calls return the cached answer.
 */
package com.syveza.rasterizer;

import android.graphics.Bitmap;
import android.os.Build;

import unnamed.BrandingLoader;
import unnamed.LibraryId;
import unnamed.DeviceCompat;
import unnamed.ApplicationLog;
import unnamed.LoadStatus;

public class SkiaUtils {

	static private boolean loaded;
	static {
		try {
			System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBSKIAMODIFIER));
			loaded = true;
		}
		catch (Throwable e1) {
			try {
				System.loadLibrary("swi_SkiaModifier");
				loaded = true;
			}
			catch (Throwable e2) {
				ApplicationLog.logException(e2);
			}
			// The first failure is logged whether or not the fallback load succeeded.
			ApplicationLog.logException(e1);
		}
	}

	static private LoadStatus supportStatus = LoadStatus.UNKNOWN;

	public static boolean isPlatformSupported() {
		// compareTo returns 0 only for a release string exactly equal to "4.3"; every other
		// release depends on DeviceCompat.
		return (Build.VERSION.RELEASE.compareTo("4.3") == 0 || DeviceCompat.isSupported());
	}

	private native boolean jniModifyBitmap(Object bitmap);
	private boolean tryModifyBitmap(Bitmap bitmap) {
		if(loaded && isPlatformSupported()) return jniModifyBitmap(bitmap);
		return false;
	}

	public static boolean modifyBitmap(Bitmap bitmap) {
		SkiaUtils utils = new SkiaUtils();
		return utils.tryModifyBitmap(bitmap);
	}	
	
	public static boolean probeSupport() {
		if(supportStatus == LoadStatus.UNKNOWN) {
			Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			boolean success = modifyBitmap(bitmap);
			if(success)	supportStatus = LoadStatus.OK;
			else supportStatus = LoadStatus.FAIL;
		}
		return supportStatus == LoadStatus.OK;
	}
}
