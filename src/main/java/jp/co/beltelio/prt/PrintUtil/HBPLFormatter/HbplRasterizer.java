/*
 * Renders a picture into horizontal bitmap bands and sends each band to a destination chosen by
 * the color space. For Gray, every row becomes inverted 8-bit gray bytes written to the first
 * output stream. For other color spaces, the raw pixels are appended to a memory-mapped output
 * file. rasterize drives the band loop and calls output once per band, top to bottom. When there
 * are four plane files, it then maps the output file with the planes and passes them to
 * Util.dlutDoubler. The row arrays made in allocateBuffer are dropped by releaseBuffer in
 * rasterize's finally block.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPLContext.ColorSpace;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PictureUtil.Rasterizer;

public final class HbplRasterizer extends PictureUtil.Rasterizer {
    private final HBPLContext context;
    private final int lineBufferSize;
    private final int bandCount;
    private final int bandSize;
    private final HBPLContext.ColorSpace colorSpace;
    /**
     * How many times each gray pixel is repeated along a row, and how many times each gray row is
     * repeated down the stream.
     */
    private final int repeatCount;
    /**
     * Only index 0 is written, and only on the Gray path.
     */
    private final OutputStream[] streams;
    /**
     * Receives non-gray bands back to back starting at offset 0, and is the first buffer passed to
     * dlutDoubler.
     */
    private final File outputFile;
    /**
     * Entries are cast to File; the plane step runs only when exactly four are given.
     */
    private final Object[] planeFiles;
    private final boolean expandLut;
    public HbplRasterizer(HBPLContext context, SuperPicture _picture, int _outputWidth, int _outputHeight, Bitmap.Config _bitmapConfig, float _scaleX, float _scaleY, float _scale, int lineBufferSize, int bandCount, int bandSize, HBPLContext.ColorSpace colorSpace, int repeatCount, OutputStream[] streams, File outputFile, Object[] planeFiles, boolean expandLut) {
        super(_picture, _outputWidth, _outputHeight, _bitmapConfig, _scaleX, _scaleY, _scale);
        this.context = context;
        this.lineBufferSize = lineBufferSize;
        this.bandCount = bandCount;
        this.bandSize = bandSize;
        this.colorSpace = colorSpace;
        this.repeatCount = repeatCount;
        this.streams = streams;
        this.outputFile = outputFile;
        this.planeFiles = planeFiles;
        this.expandLut = expandLut;
    }
    private int[] rowPixels;
    private byte rowBuffers[][];
    @Override
    public final void allocateBuffer(int outputWidth, int supposedHeight, Bitmap.Config bitmapConfig) {
        super.allocateBuffer(outputWidth, supposedHeight, bitmapConfig);
        // One int per pixel of a single row, reused for every row in output.
        rowPixels = new int[outputWidth];
        // The Gray path puts outputWidth*repeatCount bytes into rowBuffers[0], so
        // bandCount*bandSize must be at least that or the put overflows.
        rowBuffers = new byte[this.lineBufferSize][this.bandCount * this.bandSize];
    }
    @Override
    public final void releaseBuffer() {
        rowPixels = null;
        rowBuffers = null;
        if (tempFiles != null) {
            this.context.deleteTempFiles(tempFiles);
        }
        super.releaseBuffer();
    }
    private File[] tempFiles;
    /**
     * Byte position in outputFile where the next non-gray band goes; rasterize resets it to 0 and
     * output advances it by each band's size.
     */
    private long writeOffset;
    @Override
    protected final boolean output(Bitmap bitmap) {
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        if (this.colorSpace == HBPLContext.ColorSpace.Gray) {
            for (int y = 0; y < bmHeight; y++) {
                bitmap.getPixels(rowPixels, 0, bmWidth, 0, y, bmWidth, 1);  // Grayscale
                fillGrayBuffer(rowPixels, bmWidth);
                // Writing the same row repeatCount times stretches the image vertically, matching
                // the horizontal repetition in fillGrayBuffer; one failed write returns false,
                // which stops rasterize.
                for (int i = 0; i < this.repeatCount; i++) {
                    if (!Util.write(this.streams[0], rowBuffers[0])) {
                        if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                            Log.e("PrintUtil.HBPLContext", "Util.write(st, line) failed.");
                        }
                        return false;
                    }
                }
            }
        } else {
            RandomAccessFile raf = Util.createRandomAccessFile(this.outputFile, "rw");
            // Band size is row stride times rows, e.g. rows of 4000 bytes in a 50-row band take
            // 200000 bytes.
            long size = bitmap.getRowBytes() * bmHeight;
            try {
                // Because the mapping starts at writeOffset, successive bands land contiguously in
                // the file, copied in the bitmap's own pixel layout.
                bitmap.copyPixelsToBuffer(Util.map(raf.getChannel(), FileChannel.MapMode.READ_WRITE, this.writeOffset, size));
            } finally {
                Util.close(raf);
            }
            this.writeOffset += size;
        }
        return true;
    }
    /**
     * Each pixel's red, green and blue go to GraphicsUtil.getGray, the result is subtracted from
     * 255, and that byte is put repeatCount times; width 3 with repeatCount 2 fills bytes 0 to 5
     * as a a b b c c. Always returns true.
     */
    private final boolean fillGrayBuffer(int[] a_pixels, int a_width){
        // New wraps on every call start both positions at 0, so each row overwrites rowBuffers[0]
        // from its first byte.
        IntBuffer tmps = IntBuffer.wrap(a_pixels);
        ByteBuffer dst = ByteBuffer.wrap(rowBuffers[0]);
        for (int x = 0; x < a_width; x++) {
            int xrgb = tmps.get();
            final int omono =  255 - GraphicsUtil.getGray((xrgb >> 16) & 0xFF, (xrgb >>  8) & 0xFF, (xrgb >>  0) & 0xFF);
            for (int i = 0; i < repeatCount; i++) {
                dst.put((byte)omono);
            }
        }
        return true;
    }
    
    @Override
    public final boolean
    rasterize( final Progress progress ) {
        this.writeOffset = 0L;
        // Maps the source rectangle onto the destination rectangle per axis, e.g. a source 600
        // wide into a destination 1200 wide gives scale 2.
        final float scale = _dstRect.size.width / _srcRect.size.width;
        final float scaleY = _dstRect.size.height / _srcRect.size.height;
        // Places the scaled picture so the source origin lands at the canvas origin; its y is
        // lowered by each band's height so the next band shows the next rows.
        final CGRect dst_rect =
            CGRect.Make(
                -_srcRect.origin.x * scale, -_srcRect.origin.y * scaleY,
                _picture.getWidth() * scale, _picture.getHeight() * scaleY );
        boolean ok = true;
        Bitmap bitmap = null;
        try {
            // Starting one above _outputHeight forces an allocation on the first pass, since the
            // remaining height never exceeds _outputHeight.
            int bitmapHeight = _outputHeight + 1;
            for (int bandOffs = 0; bandOffs < _outputHeight;) {
                // Cancellation is checked only between bands.
                if (progress != null) {
                    if (progress.isCancelled()) {
                        ok = false;
                        break;
                    }
                    if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                        Log.i("PrintUtil.HBPLContext", "progress=" + (float)bandOffs/_outputHeight);
                    }
                    progress.setProgress((float)bandOffs / (float)_outputHeight);
                }
                int remHeight = _outputHeight - bandOffs;
                // Reallocates when fewer rows remain than the bitmap holds: with 1000 rows and a
                // 400-row bitmap returned, bands cover 0-400 and 400-800, then a 200-row bitmap is
                // made for the rest.
                if (bitmapHeight > remHeight) {
                    bitmap = releaseBitmap(bitmap);
                    bitmapHeight = remHeight;
                    bitmap = allocateBitmap(_outputWidth, bitmapHeight, _bitmapConfig);
                    if (bitmap == null) {
                        ok = false;
                        break;
                    }
                    // The loop steps by the height actually allocated, not the height requested.
                    bitmapHeight = bitmap.getHeight();
                    bitmapChanged(bitmap);
                    if (HBPL_Formatter.HBPL_LOCAL_LOG) {
                        Log.i("PrintUtil.HBPLContext", "PictureToBitmap.convert: bitmap allocated. " + Util.vecStr(bitmap.getWidth(), bitmap.getHeight()));
                    }
                }
                Canvas canvas = new Canvas(bitmap);
                canvas.drawARGB(0xff, 0xff, 0xff, 0xff);
                // The whole picture is drawn for every band; the shifted dst_rect origin decides
                // which rows fall inside this bitmap.
                canvas.translate(_dstRect.origin.x, _dstRect.origin.y);
                canvas.translate(dst_rect.origin.x, dst_rect.origin.y);
                canvas.scale(scale, scaleY);
                _picture.draw(canvas);
                if (!output(bitmap)) {
                    ok = false;
                    break;
                }
                dst_rect.origin.y -= bitmapHeight;
                bandOffs += bitmapHeight;
            }
            // Each file is mapped over width*height*4 bytes, e.g. a 100 by 50 output maps 20000
            // bytes per file.
            if (planeFiles.length == 4) {
                final long planeSize = (long)(_outputWidth*_outputHeight*4);
                // Slot 0 is the output file and slots 1 to 4 are the planes in planeFiles order.
                final RandomAccessFile[] rafs = new RandomAccessFile[5];
                try {
                    rafs[0] = Util.createRandomAccessFile(this.outputFile, "rw");
                    for (int i = 0; i < 4; i++) {
                        rafs[i + 1] = Util.createRandomAccessFile((File)planeFiles[i], "rw");
                    }
                    Util.dlutDoubler(
                        Util.map(rafs[0].getChannel(), FileChannel.MapMode.READ_WRITE, 0L, planeSize),
                        Util.map(rafs[1].getChannel(), FileChannel.MapMode.READ_WRITE, 0L, planeSize),
                        Util.map(rafs[2].getChannel(), FileChannel.MapMode.READ_WRITE, 0L, planeSize),
                        Util.map(rafs[3].getChannel(), FileChannel.MapMode.READ_WRITE, 0L, planeSize),
                        Util.map(rafs[4].getChannel(), FileChannel.MapMode.READ_WRITE, 0L, planeSize),
                        _outputWidth, _outputHeight, this.expandLut);
                } finally {
                    for (RandomAccessFile r : rafs) {
                        Util.close(r);
                    }
                }
            }
        } finally {
            // Bitmap and row buffers are released on every exit, including cancellation and failed
            // writes.
            bitmap = releaseBitmap(bitmap);
            releaseBuffer();
        }
        // Progress is set to 1.0 only on success; otherwise the last reported fraction remains.
        if (ok && progress != null) {
            progress.setProgress(1.0f);
        }
        return ok;
    }
}
