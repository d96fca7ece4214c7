package com.syveza.skia;

/**
 * Skia's print canvas custom and platform creation methods
 */
public class SkiaPrintCanvasFactory {
	/**
	 * Creates the native platform canvas
	 */
	public static native long createPlatformJNIRasterCanvas(int width, int height, boolean opaque);
	
	/**
	 * Creates the native custom canvas
	 */
	public static native long createCustomJNIRasterCanvas(int width, int height, boolean opaque);
	
	/**
	 * Creates the java platform canvas
	 */
	public static native Object createPlatformCanvas(long regPtr);
		
	/**
	 * Creates the java custom canvas
	 */
	public static native Object createCustomCanvas (long regPtr);
	
	/**
	 * Creates the native platform canvas for a bitmap
	 */
	public static native long createPlatformJNICanvas (Object bitmap, int width, int height, boolean opaque, boolean isMutable);
	
	/**
	 * Creates the native custom canvas for a bitmap
	 */
	public static native long createCustomJNICanvas (Object bitmap, int width, int height, boolean opaque, boolean isMutable);
	
	/**
	 * Deletes the native custom canvas
	 */
	public static native void deleteCustomJNICanvas (long canvasPtr);
	
	/**
	 * Deletes the native platform canvas
	 */
	public static native void deletePlatformJNICanvas (long canvasPtr);

}
