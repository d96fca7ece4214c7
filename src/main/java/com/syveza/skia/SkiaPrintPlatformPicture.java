package com.syveza.skia;

import unnamed.NativePicture;

/**
 * Skia's platform trivial picture class
 */
public class SkiaPrintPlatformPicture extends NativePicture {
	/**
	 * Loads a SkPicture from a file
	 */
	public static native long jniCreateSkPicture(String fileName, boolean isFixPicPath);
	
	/**
	 * Deletes a SkPicture
	 */
	public static native void jniDeleteSkPicture(long skpicturePtr); 
	
	/**
	 * Adds this SkPicture to the command list specified;
	 * The SkPicture is added to the command list as one command
	 */
	public static native void jniDrawAsPDL(long skpicturePtr, long pdlPtr);

	/**
	 * Draws the specified raster rectangle from this SkPicture
	 * to both the specified Skia canvas and the specified Custom 
	 * Skia canvas.
	 */
	public static native boolean jniDrawRasterBand(
			long sjniCanvasPtr, 
			long custJniCanvasPtr, 
			float clip_L, float clip_T, float clip_W, float clip_H, 
			float scale,
			String customHbpl,
			boolean debug);
	
	
	/**
	 * Gets the SkPicture width
	 */
	public static native int jniGetWidth(long skpicturePtr);
	
	/**
	 * Gets the SkPicture height 
	 */
	public static native int jniGetHeight(long skpicturePtr);
	
	/**
	 * Constructor
	 */
	public SkiaPrintPlatformPicture(String path, boolean ifFixPathName) {
		super(path, ifFixPathName);
	}
	
	/**
	 * Creates the platform picture native object
	 */
	@Override
	public final long createNative(String path, boolean ifFixPathName) {
		// Passes the path and flag unchanged to the native loader; the returned value is the
		// native picture handle.
		return jniCreateSkPicture(path, ifFixPathName);
	}
	
	/**
	 * Deletes the specified native object
	 */
	@Override
	public final void delete(){
		// Frees the native picture behind getHandle(); width, height and playback use the same
		// handle, so call them before this.
		jniDeleteSkPicture(getHandle());
	}
	
	/**
	 * Plays back the PDL
	 */
	@Override
	public final void playback(long pdlPtr){
		// Appends the picture to the command list at pdlPtr as one command.
		jniDrawAsPDL(getHandle(), pdlPtr);
	}
	
	/**
	 * Gets the picture width
	 */
	@Override
	public final int getWidth() { 
		// Queried from the native picture on each call; nothing is stored on the Java side.
		return jniGetWidth(getHandle());
	}
	
	/**
	 * Gets the picture height
	 */
	@Override
	public final int getHeight() { 
		return jniGetHeight(getHandle());		
	}
  
}
