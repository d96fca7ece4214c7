/*
 * Renders pages into temporary files of 4-byte pixels framed by white margin padding, then hands
 * each file to the subclass to transmit. startPage opens a temp page and a BandWriter sized to the
 * padded page, and writeBand appends rows to it. endPage closes the writer, calls sendPage and
 * deletes the file if that succeeded; abortJob closes and deletes without sending. Subclasses
 * supply the margins, device offsets, borderless choice and sendPage.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public abstract class ImagePrinter extends BaseRasterPrinter {
    /**
     * Non-null only from startPage until closePageWriter, which both endPage and abortJob call.
     */
    private BandWriter bandWriter;
    /**
     * Counts image rows plus bottom padding rows written for the page; top padding is not counted,
     * so zero marks the first band.
     */
    private int yOffset;
    private int tempPageId;
    private final Margins margins;

    public ImagePrinter() {
        tempPageId = -1;
        margins = new Margins();
    }

    @Override
    public void startPage(PageGeometry page) throws IOException {
        super.startPage(page);
        this.tempPageId = TempFiles.createTemp();
        this.margins.setLeft(Math.max(0, getLeftMargin()));
        this.margins.setTop(Math.max(0, getTopMargin()));
        if (isBorderless()) {
            this.margins.setRight(0);
            this.margins.setBottom(0);
            // Borderless pages drop right and bottom padding and add the device offsets to the
            // print size; IvecPrinter's offsets are negative (e.g. -220 at a device width of 600),
            // so the size shrinks.
            currentPage.setPrintSize(new FloatDimension(getDeviceOffsetX() + currentPage.getPrintWidth(), getDeviceOffsetY() + currentPage.getPrintHeight()));
        } else {
            this.margins.setRight(Math.max(0, getRightMargin()));
            this.margins.setBottom(Math.max(0, getBottomMargin()));
        }

        this.yOffset = 0;
        // Created after setPrintSize so its size uses the adjusted print area; each row is left +
        // printWidth + right pixels wide, matching what writeBand emits.
        this.bandWriter = new BandWriter(TempFiles.openOutput(this.tempPageId), new IntDimension(this.margins.getLeft() + this.margins.getRight() + currentPage.getPrintWidth(), this.margins.getTop() + this.margins.getBottom() + currentPage.getPrintHeight()));
    }

    @Override
    public void endPage() throws IOException {

        boolean isSuccess = true;

        // Closed first so the file holds every row before it is copied or passed to sendPage.
        closePageWriter();
        if (AppEnvironment.isDebugBuild()) {
            FileChannel rstream = null;
            FileChannel wstream = null;
            File input = new File(TempFiles.getPath(this.tempPageId));
            File output = new File(this.outputDirectory.replaceFirst("file://", "") + "/page" + this.pageNumber + ".jpeg");
            if (output.exists()) {
                output.delete();
            }

            ApplicationLog.debug("Dumping page image to: " + output.getAbsolutePath());
            output.createNewFile();
            try {
                rstream = (new FileInputStream(input)).getChannel();
                wstream = (new FileOutputStream(output)).getChannel();
                wstream.transferFrom(rstream, 0L, rstream.size());
            } finally {
                if (rstream != null) {
                    rstream.close();
                }

                if (wstream != null) {
                    wstream.close();
                }

            }

        }

        // If sendPage returns false the temp file is kept and its id stays set.
        isSuccess &= sendPage(this.tempPageId);
        if (isSuccess) {

            deleteTempPage();
        }
        super.endPage();

    }

    @Override
    public void writeBand(PathRasterizer renderContext, IntDimension bandRects, int imageData, int bitsPerComponent, boolean frameNum) throws IOException {
        super.writeBand(renderContext, bandRects, imageData, bitsPerComponent, frameNum);
        // Only imageData 0 with 8 bits per component is accepted.
        if (imageData != 0 || bitsPerComponent != 8)
            throw new IOException("Unsupported raster format");

        if (bandRects.width != this.currentPage.getPrintWidth())
            throw new IOException("Unexpected band width");

        if (this.yOffset == 0) {
            for (int int1 = 0; int1 != this.margins.getTop(); ++int1) {
                writePadding(this.margins.getLeft() + this.currentPage.getPrintWidth() + this.margins.getRight());
            }

        }

        int[] out = new int[bandRects.width];
        for (int int1 = 0; int1 < bandRects.height; ++int1) {

            if (this.closed) {

                break;
            }
            renderContext.fillPixels(out, 0, bandRects.width, int1);
            writePadding(this.margins.getLeft());
            // ByteBuffer is big-endian by default, so each int pixel becomes 4 bytes, highest byte
            // first.
            ByteBuffer tbuf = ByteBuffer.allocate(out.length * 4);
            tbuf.asIntBuffer().put(out);
            this.bandWriter.write(tbuf.array());
            writePadding(this.margins.getRight());
            ++this.yOffset;

        }


        // Bottom padding follows the band that brings yOffset to the print height, e.g. the second
        // of two 50-row bands for height 100; counting those padding rows pushes yOffset past the
        // height, so later bands do not pad again.
        if (this.yOffset == this.currentPage.getPrintHeight()) {
            for (int int1 = 0; int1 != this.margins.getBottom(); ++int1) {

                writePadding(this.margins.getLeft() + this.currentPage.getPrintWidth() + this.margins.getRight());
                ++this.yOffset;
            }
        }

    }

    // Writes a row segment of white pixels
    private void writePadding(int pixelCount) throws IOException {
        if (pixelCount > 0) {
            byte[] buf = new byte[pixelCount * 4];
            Arrays.fill(buf, (byte) 255);
            this.bandWriter.write(buf);
        }
    }

    @Override
    public void abortJob() {
        try {
            // abortJob declares no exception, so a close failure is logged and the temp page is
            // still deleted.
            closePageWriter();
        } catch (IOException e) {

            ApplicationLog.logException(e);
        }

        deleteTempPage();
        super.abortJob();
    }

    public final long getPageDataSize() {
        return this.tempPageId != -1 ? TempFiles.length(this.tempPageId) : -1L;
    }

    private void deleteTempPage() {
        if (this.tempPageId != -1) {
            // Resetting the id makes a later call, such as abortJob after endPage, do nothing.
            TempFiles.delete(this.tempPageId);
            this.tempPageId = -1;
        }
    }

    private void closePageWriter() throws IOException {
        IOException pendingException = null;
        if (this.bandWriter != null) {
            try {
                // Close is still tried when flush fails; the first failure is rethrown after the
                // writer is dropped, and any second failure is only logged.
                this.bandWriter.flush();
            } catch (IOException writeException) {
                pendingException = writeException;
            }

            try {
                this.bandWriter.close();
            } catch (IOException closeException) {
                if (pendingException == null) {
                    pendingException = closeException;
                } else {
                    ApplicationLog.logException(closeException);
                }
            }

            this.bandWriter = null;
        }

        if (pendingException != null) {
            throw pendingException;
        }

    }

    protected abstract int getLeftMargin();

    protected abstract int getRightMargin();

    protected abstract int getTopMargin();

    protected abstract int getBottomMargin();

    protected abstract int getDeviceOffsetY();

    protected abstract int getDeviceOffsetX();

    protected abstract boolean isBorderless();

    public abstract boolean sendPage(int tempPageId);
}
