/*
 * Rasterizes one recorded page on its own thread, one horizontal band at a time, and passes each
 * band to a RasterFormatter. run builds the page geometry, rotates it for landscape and applies
 * the resolution scale. It then loops over nextBand, rendering surfaceTarget through each band's
 * transform, and finally commits the surface and ends the page on the formatter and the print
 * stream. Any failure is logged and stored in error. finished is set last, so a caller that polls
 * isFinished can then read error.
 */
package unnamed;

import java.io.IOException;

final class BandRenderer extends Thread {
    /**
     * Volatile because abort is called from another thread. It is checked once per band.
     */
    private volatile boolean aborted;
    /**
     * True while a band surface is allocated and its pixels have not yet been written.
     */
    private boolean inBand;
    private PageGeometry bandSurface;
    private int bufferSize;
    private int rowBytes;
    /**
     * Device row at which the current band starts.
     */
    private int bandOffset;
    /**
     * Set by this thread before finished, so it should be read once isFinished returns true.
     */
    Throwable error;
    private volatile boolean finished;
    /**
     * Page-to-device transform: the landscape rotation followed by the resolution scale.
     * bandTransform is this matrix shifted by the margins and by the rows already banded.
     */
    private final AffineMatrix bandMatrix = new AffineMatrix();
    private final IntDimension bandBounds = new IntDimension();
    private final AffineMatrix bandTransform = new AffineMatrix();
    private final RasterFormatter bandWriter;
    private final PrintPage page;
    private final PathSink surfaceTarget;
    private final float xScale;
    private final float yScale;
    private final int resX;
    private final int resY;
    private final RenderColorMode colorMode;
    private final PrintOutput printStream;

    BandRenderer(RasterFormatter bandWriter, PrintOutput printStream, 
                 PrintPage page, PathSink surfaceTarget, 
                 float xScale, float yScale, 
                 int resX, int resY, RenderColorMode colorMode) {
        super("BandingThread");
        this.bandWriter = bandWriter;
        this.page = page;
        this.surfaceTarget = surfaceTarget;
        this.xScale = xScale;
        this.yScale = yScale;
        this.resX = resX;
        this.resY = resY;
        this.colorMode = colorMode;
        this.printStream = printStream;
    }
    public final void abort() {
        aborted = true;
    }
    @Override
    public final void run() {
        try {
            bandMatrix.reset();
            bandSurface = 
                new PageGeometry(((PageContext)page).getFormat().paperId, page);
            // The rotate-then-translate by the page height moves landscape content back into
            // positive device coordinates.
            if (!page.isPortrait()) {
                bandMatrix.rotate(90.0, true);
                bandMatrix.translate(page.getHeight(), 0.0, true);
                bandSurface.applyTransform(bandMatrix);
            }
            AffineMatrix scale = bandSurface.createScaleTransform(resX, resY);
            bandMatrix.multiply(scale);
            bandSurface.applyTransform(scale);
            printStream.setPalette(bandSurface);
            bandWriter.startPage(bandSurface);
            PathRasterizer rasterizer = RasterPrintDriver.rasterizer;
            float dpi = page.getDpi();
            float scaleX = page.getScaleX();
            float xScale = this.xScale;
            float yScale = this.yScale;
            rasterizer.setViewport(dpi, scaleX, colorMode);
            while (nextBand()) {
                AffineMatrix matrix = new AffineMatrix(bandTransform);
                // The inverse band transform maps the band rectangle back into page coordinates.
                matrix.invert();
                BoxF clip = new BoxF(0.0F, 0.0F, bandBounds.width, bandBounds.height);
                BoxF clipBox = new BoxF();
                matrix.transformBox(clipBox, clip);
                ClipBounds clipReg = new ClipBounds(clipBox.x, clipBox.y, clipBox.getRight(), clipBox.getBottom());
                // Abort is checked after the band surface is allocated and before rendering.
                // Breaking still commits the surface and ends the page.
                if (aborted)
                    break;
                rasterizer.renderTo(surfaceTarget, bandTransform);
            }
            surfaceTarget.commit();
            bandWriter.endPage();
            printStream.endPage();
        } catch (Throwable e) {
            ApplicationLog.log(e);
            error = e;
        }
        finished = true;
    }
    /**
     * On the first call, sizes the first band: rowBytes is width * 4, and the height is the number
     * of whole rows that fit in bufferSize, capped at the print height. Each later call shifts the
     * transform up one band and advances the offset. For example, print height 250 and band height
     * 104 give bands at 0, 104 and 208, the last trimmed to 42 rows; the next call reaches offset
     * 250 and returns false.
     */
    private final boolean nextBand() throws IOException {
        if (page == null)
            throw new UnsupportedOperationException("Cannot generate bands before we have a page object");
        // Writes the pending band before the transform moves. On the final call this is what
        // flushes the last band.
        resetBand();
        int printHeight = bandSurface.getPrintHeight();
        boolean hasBand;
        if (!inBand) {
            bandBounds.width = bandSurface.getPrintWidth();
            rowBytes = bandBounds.width * 4;
            bufferSize = RasterPrintDriver.rasterizer.getPixelCount();
            // Guarantees that at least one full row fits in the buffer.
            if (rowBytes > bufferSize)
                throw new UnsupportedOperationException("Image width too large for banding");
            bandBounds.height = bufferSize / rowBytes;
            if (bandBounds.height > printHeight)
                bandBounds.height = printHeight;
            bandOffset = 0;
            bandTransform.set(bandMatrix);
            Margins margins = bandSurface.getMargins();
            bandTransform.translate(-margins.getLeft(), -margins.getTop(), true);
            hasBand = true;
        } else {
            bandTransform.translate(0.0, -bandBounds.height, true);
            bandOffset += bandBounds.height;
            if (bandOffset >= printHeight) {
                // Clearing inBand makes the next call start a fresh first band.
                inBand = false;
                hasBand = false;
            } else {
                if ((bandOffset + bandBounds.height) > printHeight)
                    bandBounds.height = printHeight - bandOffset;
                hasBand = true;
            }
        }
        if (hasBand) {
            // On allocation failure, shrink the band until a surface fits.
            while (true) {
                boolean ok = false;
                try {
                    initSurface();
                    ok = true;
                } catch (OutOfMemoryError e) {
                    ApplicationLog.log(e);
                    int fit;
                    do {
                        // Each retry cuts the buffer to 11/16 until it holds fewer rows than the
                        // current band. For example, 1,000,000 bytes with rowBytes 9600 and height
                        // 104 becomes 687,500 bytes, which holds 71 rows. Reaching zero rows
                        // throws.
                        bufferSize = bufferSize * 11 / 16;
                        fit = bufferSize / rowBytes;
                    } while (fit >= bandBounds.height && fit > 0);
                    if (fit > 0)
                        bandBounds.height = fit;
                    else
                        throw new IOException("Cannot allocate any size surface for band");
                }
                if (ok) break;
            }
            // Marks the band as pending, so the next resetBand writes it.
            inBand = true;
        }
        return hasBand;
    }
    private final void initSurface() {
        if (page == null)
            throw new UnsupportedOperationException("Cannot initialise raster surface without page object");
        RasterPrintDriver.rasterizer.setDimensions(bandBounds);
    }
    private final void resetBand() throws IOException {
        if (inBand)
            bandWriter.writeBand(RasterPrintDriver.rasterizer, 
                            bandBounds, 0, 8, RasterPrintDriver.rasterizer.isReady());
    }
    /**
     * True once run has exited, whether it succeeded, failed or was aborted.
     */
    public final boolean isFinished() {
        return finished;
    }
}
