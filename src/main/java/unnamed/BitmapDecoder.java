/*
 * Decodes image streams and byte arrays into ARGB_8888 Android bitmaps and wraps a decoded bitmap
 * as a row-readable pixel stream. decode and canRead both run decodeBitmap and then close the
 * input in a finally block, so the caller's stream is always consumed and closed. decodeBitmap
 * first tries a full-size decode. On OutOfMemoryError with a rewindable BufferedSourceStream, it
 * reads only the bounds and retries with a doubling sample size. readRaster works only on streams
 * that decode produced, and findPalette decodes a byte array straight into an int array of pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapDecoder implements ImageFormatHandler {
    /**
     * Every BitmapFactory call in this class requests this config.
     */
    private static final Bitmap.Config pixelConfig = Bitmap.Config.ARGB_8888;

    /**
     * getPixelInfo returns this array itself, so a caller that writes into it changes what later
     * callers see.
     */
    private final int pixelInfo[] = {1, 2, 3, 4};

    @Override
    public final int[] getPixelInfo() {
        return pixelInfo;
    }

    @Override
    public final IntDimension readRaster(
            InputStream inputstream) {
        // Only a BitmapInputStream built by decode yields an image; any other stream gives null.
        return inputstream instanceof BitmapInputStream ? ((BitmapInputStream) inputstream)
                .toImage()
                : null;
    }

    /**
     * Returns a holder whose bitmap stays null on failure. Width and height are the full-size
     * image dimensions, and sampleSize stays 1 unless the low-memory retry ran.
     */
    private static DecodedBitmap decodeBitmap(InputStream inputstream) {
        DecodedBitmap decoded = new DecodedBitmap();

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = pixelConfig;
            decoded.bitmap = BitmapFactory.decodeStream(
                    inputstream, null, options);
            if (decoded.bitmap != null) {
                decoded.width = decoded.bitmap.getWidth();
                decoded.height = decoded.bitmap.getHeight();
            }
        } catch (OutOfMemoryError outofmemoryerror) {
            // Without a rewindable source the error is swallowed, and the result keeps a null
            // bitmap with zero width and height.
            if (inputstream instanceof BufferedSourceStream) {
                BufferedSourceStream source = (BufferedSourceStream) inputstream;
                // The failed decode consumed the stream, so it must be rewound before reading
                // again.
                source.rewind();
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                // A bounds-only pass allocates no pixels, so width and height record the full
                // size. For example, a 4000x3000 image later decoded at sample 4 gives a bitmap of
                // about 1000x750, but width stays 4000.
                options1.inJustDecodeBounds = true;
                options1.inPreferredConfig = pixelConfig;
                BitmapFactory.decodeStream(inputstream,
                        null, options1);
                decoded.width = options1.outWidth;
                decoded.height = options1.outHeight;

                // Retry with a doubled sample size until the bitmap fits in memory
                while (decoded.bitmap == null) {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    // Doubles 1, 2, 4 and so on. After 32 doublings the int wraps to 0, which ends
                    // the loop with a null bitmap, including when decoding keeps returning null
                    // without an error.
                    decoded.sampleSize <<= 1;
                    if (decoded.sampleSize == 0)
                        return decoded;

                    options2.inSampleSize = decoded.sampleSize;
                    options2.inPreferredConfig = pixelConfig;
                    if (ApplicationLog.isDebugEnabled())
                        ApplicationLog.debug("Try to create a smaller bitmap...\n");

                    // Each attempt reads the stream from its start again.
                    source.rewind();
                    try {
                        decoded.bitmap = BitmapFactory
                                .decodeStream(inputstream, null, options2);
                    } catch (OutOfMemoryError outofmemoryerror1) {
                        // tried again with a larger sample size
                    }
                }

                return decoded;
            }
        }

        return decoded;
    }

    @Override
    public final InputStream decode(
            InputStream inputstream, boolean firstFlag, boolean secondFlag) {
        InputStream result;

        DecodedBitmap decodedbitmap = null;
        try {
            decodedbitmap = decodeBitmap(inputstream);
        } finally {
            // The stream is closed even when decoding throws; a thrown error then propagates and
            // the null check below is never reached.
            IoUtil.closeStream(inputstream);
        }

        // The pixel stream receives the full-size width and height from the bounds pass together
        // with the sample size actually used.
        result = decodedbitmap.bitmap != null ? new BitmapInputStream(
                this, decodedbitmap.bitmap, decodedbitmap.width, decodedbitmap.height,
                decodedbitmap.sampleSize, firstFlag, secondFlag) : null;

        return result;
    }

    @Override
    public final boolean canRead(InputStream inputstream) {
        DecodedBitmap decoded = null;
        try {
            decoded = decodeBitmap(inputstream);
        } finally {
            IoUtil.closeStream(inputstream);
        }

        // The whole image is decoded just to answer this. It is true only when decoding succeeds
        // and the bitmap reports an alpha channel.
        return decoded.bitmap != null && decoded.bitmap.hasAlpha();
    }

    @Override
    public final int[] findPalette(byte data[]) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = pixelConfig;
        Bitmap bitmap;
        try {
            // A null array throws inside the try, so it is logged like any decode failure and
            // gives a null result.
            bitmap = android.graphics.BitmapFactory.decodeByteArray(
                    data, 0, data.length, options);
        } catch (Exception exception) {
            bitmap = null;
            ApplicationLog.error(exception.getMessage());
        }

        int pixels[] = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, stored row by row with stride width. For a 3x2 image this is 6
            // ints, and pixel (x, y) sits at y*3+x.
            pixels = new int[width * height];

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        }

        return pixels;
    }
}
