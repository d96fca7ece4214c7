/*
 * Exposes one native JPEG conversion from image_dealwith_jni, which is loaded when the class
 * initializes.
 */
package com.obvovan.mfc.brprint.print;

public class PrinterPCLAdapter {
	
	static {
		System.loadLibrary( "image_dealwith_jni" );
	}
	
	static int adapterState = 0;
	
	public static native int nativeJPEG2ValueC( String jpegFilePathName, String outFilePathName );

}
