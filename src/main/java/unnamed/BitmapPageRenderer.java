/*
 * Rasterizes a page in horizontal bands. A reused ARGB bitmap holds one band, and every cached
 * element is drawn into it with the page shifted up to the band's top. The band is then saved to a
 * temporary file, optionally converted to monochrome JPEG, read back and attached to the print
 * page as an image layer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.csr.image.JPEGImageStream;

import java.io.FileNotFoundException;
import java.util.Vector;

public final class BitmapPageRenderer implements PrintJobRunner
{
    private Bitmap buff;
    public final static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Pixel budget for a band: the two scales of media entry 9, multiplied by dpi, capped by the
     * largest allowed bitmap. The times-4 and divide-by-4 cancel, so scales of 8 and 10 at 100 dpi
     * give 800000 pixels.
     */
    private static int computeBandLimit(final int dpi)
    {
        final MediaDimensions mediaSize = Units.entries[ 9 ];
        final double widthInInches = mediaSize.scaleX(0);
        final double heightInInches = mediaSize.scaleY(0);
        final int width = (int) Math.round(dpi * widthInInches);
        final int height = (int) Math.round(dpi * heightInInches);
        // 4 bytes per ARGB pixel
        final int areaInBytes = width * 4 * height;

        final int requestedBandSizeInPixels = areaInBytes / 4;
        final int maxAllowedBandSizeInPixels = BandBitmapUtils.maxBitmapSize ();

        return Math.min(maxAllowedBandSizeInPixels, requestedBandSizeInPixels);
    }

    @Override
    public final void startJob(final int realWidth, final int realHeight, final boolean color, final Vector pathNodes,
                               final PrintDevice context, final PrintPage pageNode, final RenderHints writeContext,
                               final int dpi, final FontCollection fontGroup)
            throws FileNotFoundException
    {
        // generate request bitmap size
        final int maxBandHeight = computeBandLimit (dpi);
        // The band height is never taller than the page, so a short page renders as one band.
        final int bandHeightInPixels = Math.min (realHeight, BandBitmapUtils.blockCount(maxBandHeight, realWidth));
        // The shared bitmap below is replaced, and the old one recycled, only when it is narrower
        // or shorter than needed, so it may be larger than this page.
        final int bandCount = BandBitmapUtils.ceilDivide (realHeight, bandHeightInPixels); 
        
        // prepare buffer
        if ( null == buff || buff.getWidth () < realWidth || buff.getHeight () < bandHeightInPixels )
        {
            // dispose
            if ( null != buff )
                buff.recycle ();
            // create
            buff = Bitmap.createBitmap (realWidth, bandHeightInPixels, BITMAP_CONFIG);
        }
        
        int yPos = 0;
        int bandHeight;
        
        for ( int bandNo = 1; bandNo <= bandCount; bandNo++ )
        {
            // The last band takes what remains. Example: a 1000-pixel page in 300-pixel bands,
            // with each earlier band advancing yPos by 300, ends with a band 100 high.
            bandHeight = bandNo != bandCount ? bandHeightInPixels : realHeight - yPos;
            // Advances by the height of the attached image, or stays put if the band was not
            // saved.
            yPos = renderBand(pathNodes, context, pageNode, yPos, realWidth, bandHeight, writeContext, color, dpi, fontGroup);
        }
    }

    private int renderBand(final Vector pathNodes, final PrintDevice context, final PrintPage pageNode, final int yPos, final int realWidth, final int bandHeight, final RenderHints writeContext, final boolean color, final int dpi, final FontCollection fontGroup) throws FileNotFoundException {
        int _jpegId = -1;
        // initialize graphics object
        final Canvas draw = new Canvas(buff);
        
        final Paint pnt = new Paint();
        pnt.setAntiAlias(false);
        final RenderContext path = new RenderContext(draw, pnt, buff, fontGroup);
        draw.drawColor (writeContext.backgroundColor);

        // shift the page up so that the current band lands in the buffer
        path.configure(dpi, dpi, 0, -yPos, new Bounds(0, 0, realWidth, bandHeight), writeContext);

        // draw elements
        final DrawTarget elementVisitor = new DrawTarget ( path );

        for ( final Object body: pathNodes )
            ((CachedItem) body).accept(elementVisitor);
            
        // save the band to a temporary file
        final int _bmpId = TempFiles.createTemp ();
        try {
            if ( -1 != _bmpId )
            {
                // The buffer can be taller than this band; the identity check keeps the shared
                // buffer from being recycled if createBitmap hands it back.
                final Bitmap band = Bitmap.createBitmap (buff, 0, 0, realWidth, bandHeight);
                final boolean saved = BandBitmapUtils.saveBitmap (_bmpId, band);
                if ( band != buff )
                    band.recycle ();
                if ( saved )
                {
                    // convert to monochrome for PDL output
                    final String source = TempFiles.getPath (_bmpId);
                    final String imgPath;
                    // Converts only for monochrome jobs on PDL drivers, and only when a second
                    // temporary file can be made; otherwise the bitmap file is read directly.
                    if ( ! color && context.getDriver ().getOutputType () == OutputType.PDL && -1 != (_jpegId = TempFiles.createTemp()) )
                    {
                        imgPath = TempFiles.getPath (_jpegId);
                        JPEGImageStream.convertMonoImageStream(source, imgPath);
                    }
                    else {
                        imgPath = source;
                    }

                    // read the saved image
                    final ImageData xImg = ImageData.read(new FileRandomAccess(imgPath));
                    if ( xImg instanceof JpegImageReader )
                        ((JpegImageReader) xImg).setDone();
                    return yPos + drawImage(context, pageNode, yPos, xImg);
                }
            }
        } finally {
            // Both temporary files are deleted on every path, including exceptions.
            if (-1 != _bmpId)
                TempFiles.delete(_bmpId);
            if (-1 != _jpegId)
                TempFiles.delete(_jpegId);
        }
        return yPos;
    }

    /**
     * Returns the image height even when no layer was attached.
     */
    private static final int drawImage(final PrintDevice context, final PrintPage targetPage, final int from, final ImageData img)
    {
        final ImageSize dims = img.getRaster();
        final IntRect box = new IntRect(0, from, dims.width, dims.height);
        final GraphicsPath src = context.createPathFromShape ( box );
        final PathNode node = PrintDevice.newImageLayer(img, box);
        if (null != node && null != src)
        {
            src.addNode (node);
            targetPage.setPath (src);
        }
        return dims.height;
    }

    @Override
    public final void recycle ()
    {
        if ( null != buff )
            buff.recycle();
    }
}
