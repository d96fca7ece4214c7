/*
 * Loads the FreeType native library once, when the class initialises, and then exposes static
 * native calls for opening fonts and reading their metrics, glyphs and outlines. On Windows it
 * first looks for freetype-<os.arch>.dll in the working directory and then in two relative test
 * paths; elsewhere it loads by the name BrandingLoader returns. After loading, the cache manager
 * is initialised with 64, so any first use of a native method runs that setup beforehand. Except
 * for nativeCreateFont and nativeInitCacheManager, every native method takes a long handle of the
 * type nativeCreateFont returns as its first argument.
 */
package com.syveza.fonts;

import java.io.File;

import unnamed.BrandingLoader;
import unnamed.LibraryId;
import unnamed.ApplicationLog;

public class FT_Face {
	/**
	 * Each entry is appended to the working directory's absolute path; for example, with os.arch
	 * amd64 the first entry becomes "<cwd>\SDK\UnitTests\freetype-amd64.dll".
	 */
	private static String[] fontDllPaths = new String[] {"\\SDK\\UnitTests\\freetype-" + System.getProperty("os.arch") + ".dll",
			"\\..\\UnitTests\\freetype-" + System.getProperty("os.arch") + ".dll"};
	static {
		if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
			File pwd = new File (".");
			String fontDll = pwd.getAbsolutePath() + "\\freetype-" + System.getProperty("os.arch") + ".dll";
			try{
				// System.load needs an absolute path, which is why the name is built on
				// pwd.getAbsolutePath().
				System.load(fontDll);
			}
			catch(UnsatisfiedLinkError loadError) {
				
				//	Not in the working directory, try the unit test locations
				for (String scan:fontDllPaths) {
					// The first candidate file that exists ends the loop with fontDll still set;
					// if none exists, the last pass leaves fontDll null.
					fontDll = pwd.getAbsolutePath() + scan;
					if ((new File(fontDll)).exists()) {
						break;
					}
					fontDll = null;
				}
				if (fontDll == null) {
					System.err.println("Could not find FreeType");
				} else {
					System.load(fontDll);
				}
			}
		} else {
			try {
				// Failure here is only logged, so class initialisation goes on to the cache
				// manager call without a loaded library.
				System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBFREETYPE));
			} catch (UnsatisfiedLinkError loadError){
				ApplicationLog.logException(loadError);
			}
		}
		nativeInitCacheManager(64);
	}
	
	/**
	 * Returns a long handle built from a font path and a face index; every per-font native below
	 * takes a handle of this type.
	 */
	public static native long nativeCreateFont(String fontName, int index);
	public static native void nativeDeleteFont(long font);
	public static native int nativeGetFaceFlags(long font);
	public static native int nativeGetFontFormat(long font);
	public static native String nativeGetFamilyName(long font);
	public static native int nativeGetNumGlyphs(long font);
	public static native FT_Face$FontMetric nativeGetFontMetric(long font);
	public static native FT_Face$GlyphMetric nativeGetGlyphMetric(long font, int index);
	public static native int nativeGetCharIndex(long font, int ch);
	public static native int nativeGetNameIndex(long font, String name);
	public static native short nativeGetAdvance(long font, int index);
	public static native short[] nativeGetAdvances(long font);
	public static native void nativeSetAdvance(long font, int index, int value);
	public static native FT_Face$GlyphOutline nativeGetOutline(long font, int index);
	public static native short nativeGetUnitsPerEM(long font);
	public static native void nativeSetCharSize(long font, int width, int height, int hRes, int vRes);
	public static native void nativeSetMatrix(long font, int a, int b, int c, int d, int dx, int dy);
	public static native void nativeSetDesignCoordinates(long font, int count, int widx, int weight);
	public static native short[] nativeGetCodePages(long font);
	
	/**
	 * Called once from the static initialiser with 64.
	 */
	public static native void nativeInitCacheManager(int max);
}
