/*
 * Opens a blip's image bytes with one of two decoders and serves its pixels row by row, optionally
 * enlarged. The constructor tries RowImageDecoder.readImage first when
 * ConversionConfig.checksumEnabled is set. It falls back to PlatformImageDecoder only if that
 * yields nothing, so at most one decoder is non-null and each accessor uses whichever exists. When
 * FillInfo reports a filled image smaller than a non-stretched target box, the constructor fixes
 * an integer upscale factor. readRow then repeats rows and pixels by that factor, and the decoded
 * size getters report the enlarged size.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

final class BlipReader {

    private FillInfo fillInfo;
    private int imageWidth;
    private int imageHeight;
    private int decodedWidth;
    private int decodedHeight;
    /**
     * Smallest power of two covering the box width divided by the image width; upscaleFactor is
     * this value after capping.
     */
    private int scaleRatio;
    /**
     * Exponent for the largest upscale allowed for images under 200 pixels on both sides.
     */
    private int maxScaleBits;
    /**
     * Cache of the last decoded, widened row, reused for the repeated rows; allocated only when
     * scaling is set up.
     */
    private int[] scaledRow;
    private ImageWriter target;
    private InputStream stream;
    /**
     * Number of output rows and columns produced from each source row and pixel; 1 means no
     * scaling.
     */
    private int upscaleFactor;
    private ImageWriter picture;
    PlatformImageDecoder bitmapDecoder;
    RowImageDecoder metafileDecoder;

    BlipReader(ImageWriter picture, ByteArrayInputStream stream, ImageWriter target) throws IOException {
        this.picture = picture;
        boolean opened = false;
        this.bitmapDecoder = null;
        this.metafileDecoder = null;
        this.fillInfo = null;
        this.imageWidth = 0;
        this.imageHeight = 0;
        this.decodedWidth = 0;
        this.decodedHeight = 0;
        this.scaleRatio = 1;
        this.maxScaleBits = ConversionConfig.retryLimit;
        this.upscaleFactor = 1;
        this.stream = stream;
        this.target = target;
        if (ConversionConfig.checksumEnabled) {
            this.metafileDecoder = RowImageDecoder.readImage(this.stream);
            if (this.metafileDecoder != null) {
                opened = true;
            }
        }

        if (this.metafileDecoder == null) {
            try {
                this.bitmapDecoder = new PlatformImageDecoder(stream);
            } catch (Exception e) {
                DebugLog.logString(1, "Died trying to open stream: %s\n", e.getMessage());
            }

            if (this.bitmapDecoder != null) {
                opened = true;
            }
        }

        // When neither decoder opened, the target's label is defaulted so the log line has text,
        // then the failure is raised as IOException.
        if (!opened) {
            if (target.label == null) {
                target.label = "--unknown--";
            }

            DebugLog.logString(1, "Unsupported image BLIP type=%s\n", target.label);
            throw new IOException("Could not open image data stream");
        } else {
            // decodedWidth and decodedHeight are still 0 here, so these calls return the decoder's
            // own size rather than an enlarged one.
            this.imageWidth = this.getDecodedWidth();
            this.imageHeight = this.getDecodedHeight();
            // Requiring a positive image width also guards the divisions below; if only the height
            // exceeds the box, the width ratio is 1 and the factor stays 1.
            if (this.getFillInfo().isFilled() && this.maxScaleBits > 0 && !this.target.stretched && (this.target.boxWidth > this.imageWidth || this.target.boxHeight > this.imageHeight) && this.imageWidth > 0) {
                int ratio;
                // Ceiling of boxWidth / imageWidth, e.g. box 250 and image 100 give 3; a box width
                // of 0 gives 0, which takes the ratio-1 branch.
                int factor = (this.target.boxWidth + this.imageWidth - 1) / this.imageWidth;
                if (factor <= 0) {
                    ratio = 1;
                } else {
                    // round up to the next power of two
                    --factor;
                    // Continuing the example, 3 is decremented to 2, the shifts smear its bits to
                    // 3, and adding one gives 4; an exact power such as 4 stays 4 because of the
                    // decrement.
                    factor |= factor >> 1;
                    factor |= factor >> 2;
                    factor |= factor >> 4;
                    factor |= factor >> 8;
                    factor |= factor >> 16;
                    ratio = factor + 1;
                }

                this.scaleRatio = ratio;
                // Images at least 200 pixels wide or tall are capped at doubling, smaller ones at
                // 1 << maxScaleBits; with ratio 4 and a cap of 2 the factor is 2.
                this.upscaleFactor = Math.min(this.scaleRatio, 1 << (this.imageWidth >= 200 || this.imageHeight >= 200 ? 1 : this.maxScaleBits));
                DebugLog.log(3, "Image " + this.imageWidth + "x" + this.imageHeight + " is smaller than target box's " + this.target.boxWidth + "x" + this.target.boxHeight + "; scaling up by " + this.upscaleFactor + "\n");
                // Setting the decoded size after imageWidth and imageHeight were read makes the
                // getters report the enlarged size from now on.
                this.scaledRow = new int[this.upscaleFactor * this.imageWidth];
                this.decodedWidth = this.upscaleFactor * this.imageWidth;
                this.decodedHeight = this.upscaleFactor * this.imageHeight;
            }

        }
    }

    /**
     * Returns the enlarged width once scaling is set up, otherwise the open decoder's width, or 0
     * if neither decoder exists.
     */
    final int getDecodedWidth() {
        int width;
        if (this.decodedWidth != 0) {
            width = this.decodedWidth;
        } else {
            width = 0;
            if (this.metafileDecoder != null) {
                width = this.metafileDecoder.getWidth();
            }

            if (this.bitmapDecoder != null) {
                width = this.bitmapDecoder.getWidth();
            }
        }

        return width;
    }

    /**
     * Same rule as getDecodedWidth, applied to the height.
     */
    final int getDecodedHeight() {
        int height;
        if (this.decodedHeight != 0) {
            height = this.decodedHeight;
        } else {
            height = 0;
            if (this.metafileDecoder != null) {
                height = this.metafileDecoder.getHeight();
            }

            if (this.bitmapDecoder != null) {
                height = this.bitmapDecoder.getHeight();
            }
        }

        return height;
    }

    /**
     * Returns the bitmap decoder's buffer size when that decoder is open, else the metafile
     * decoder's pixel mode value, else 0.
     */
    final int getNativeWidth() {
        int value = this.metafileDecoder != null ? this.metafileDecoder.getPixelMode() : 0;
        return this.bitmapDecoder != null ? this.bitmapDecoder.getBufferSize() : value;
    }

    // Reads one output row; with upscaling, only every upscaleFactor-th row is decoded and the rest repeat it.
    final int[] readRow(int rowIndex, int length, int[] buffer) {
        int[] row;
        // A null buffer gets a fresh array of the given length; a caller-supplied one is filled in
        // place and returned.
        if (buffer == null) {
            row = new int[length];
        } else {
            row = buffer;
        }

        // Rows must be requested in increasing order from 0, because a non-multiple row copies the
        // cache filled by the preceding multiple; with factor 1 the modulo is always 0 and the
        // cache is never touched.
        if (rowIndex % this.upscaleFactor != 0) {
            System.arraycopy(this.scaledRow, 0, row, 0, this.scaledRow.length);
        } else {
            if (this.metafileDecoder != null) {
                // The source row is rowIndex / upscaleFactor, so with factor 2, output rows 4 and
                // 5 both come from source row 2.
                this.metafileDecoder.getRgbPixels(rowIndex / this.upscaleFactor, Math.min(this.imageWidth, length), row);
            }

            if (this.bitmapDecoder != null) {
                this.bitmapDecoder.decodeRegion(0, rowIndex / this.upscaleFactor, Math.min(this.imageWidth, length), 1, row, 0, 0);
            }

            if (this.upscaleFactor > 1) {
                // Walking columns from the right reads each source pixel before its slot is
                // overwritten: with factor 2, [a,b,c] becomes [a,a,b,b,c,c], and the cache
                // receives the same values.
                for (int column = this.imageWidth - 1; column >= 0; --column) {
                    for (int repeat = 0; repeat < this.upscaleFactor; ++repeat) {
                        this.scaledRow[this.upscaleFactor * column + repeat] = row[this.upscaleFactor * column + repeat] = row[column];
                    }
                }
            }
        }

        return row;
    }

    /**
     * Creates the FillInfo on first use and returns that same instance afterwards.
     */
    final FillInfo getFillInfo() {
        FillInfo info = this.fillInfo;
        if (this.fillInfo == null) {
            info = new FillInfo(this);
            this.fillInfo = info;
        }

        return info;
    }
}
