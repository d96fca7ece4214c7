/*
 * Declares a native JPEG-to-BMP conversion and level bounds 0 to 10, loading the
 * ImageFormatConverter library when the class initializes.
 */
package com.obvovan.mfc.brprint.generic;

public class ImageFormatConverter {

	private native int convertJpeg2Bmp(String inputPath, String outputPath, int orgLayoutW, int orgLayoutH);
	public static int SUCCESS = 1;
	public static int minLevel = 0;
	public static int maxLevel = 10;
	/**
	 * Integer division gives (0 + 10) / 2 = 5.
	 */
	public static int defaultLevel = (minLevel + maxLevel)/2;

	static {
        System.loadLibrary("ImageFormatConverter");
    }
	
	
}
