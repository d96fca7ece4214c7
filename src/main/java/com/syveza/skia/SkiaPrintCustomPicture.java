package com.syveza.skia;

import unnamed.NativePicture;

/**
 * Skia's print custom picture class
 */
public class SkiaPrintCustomPicture extends NativePicture {
	/**
	 * Loads a SkPicture from a file
	 */
	public static native long jniCreateSkPicture(String fileName, boolean isFixPicPath);
	
	/**
	 * deletes a SkPicture
	 */
	public static native void jniDeleteSkPicture(long skPicturePtr);
	
	/**
	 * Adds this SkPicture to the command list specified;
	 * The SkPicture is added to the command list as one command
	 */
	public static native void jniDrawAsPDL(long skpicturePtr, long pdlPtr);

	/**
	 * Draws the specified raster rectangle from this SkPicture
	 * to the specified canvas.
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
	 * @param path
	 * @param isFixPathName
	 */
	public SkiaPrintCustomPicture(String path, boolean isFixPathName) {
		super(path, isFixPathName);
	}
	
	/* (non-Javadoc)
	 * @see unnamed.NativePicture#createNative(java.lang.String, boolean)
	 */
	@Override
	public final long createNative(String path, boolean isFixPathName) {
		// Passes the file name and flag unchanged to the native loader; the returned value is the
		// native picture handle.
		return jniCreateSkPicture(path, isFixPathName);
	}
	
	/* (non-Javadoc)
	 * @see unnamed.NativePicture#delete()
	 */
	@Override
	public final void delete(){
		// Frees the native picture behind getHandle(); the other methods pass that same handle, so
		// they must not be called after this.
		jniDeleteSkPicture(getHandle());
	}
	
	/* (non-Javadoc)
	 * @see unnamed.NativePicture#playback(long)
	 */
	@Override
	public final void playback(long pdlPtr){
		// Adds the whole picture to the command list at pdlPtr as a single command.
		jniDrawAsPDL(getHandle(), pdlPtr);
	}
	
	/* (non-Javadoc)
	 * @see unnamed.NativePicture#getWidth()
	 */
	@Override
	public final int getWidth() { 
		// Width and height come from the native picture on each call rather than being stored on
		// the Java side.
		return jniGetWidth(getHandle());
	}
	
	/* (non-Javadoc)
	 * @see unnamed.NativePicture#getHeight()
	 */
	@Override
	public final int getHeight() { 
		return jniGetHeight(getHandle());		
	}
	
}
