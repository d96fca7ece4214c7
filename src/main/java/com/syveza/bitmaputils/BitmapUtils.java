package com.syveza.bitmaputils;

/**
 * Java side of the native bitmaputils library (loaded by NativeLibraryLoader.loadBitmapUtils).
 */
public class BitmapUtils {

    /**
     * Converts count ARGB pixels to one 8-bit grey byte each. mode selects the conversion.
     */
    public native byte[] ConvertToGreyscale8Bit(int[] pixels, int count, int mode);

    /**
     * Dithers a raw 8-bit grey file of width x height pixels into the printer's bitonal data,
     * written to dstFile.
     */
    public native void DitherFile(String srcFile, String dstFile, int width, int height);
}
