/*
 * Base for renderers that send a page description to a print output instead of a preview.
 * Subclasses supply the primitive path operators, and drawPath replays a GlyphPath's command
 * stream onto them, turning quadratic curves and arcs into cubics. The job is kept from startJob.
 * beginCopies and endCopies bracket output so that, with more than one copy, everything written
 * between them is spooled into a temporary buffer and then replayed for the extra copies.
 * flushCopies drops a pending spool. For a single-image tiling pattern with no rotation,
 * applyClipPath swaps the tiled fill for one placed image that is clipped like the pattern.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPathRenderer extends AbstractFontPrinter implements StrokeSink {

    private static final int[] SUPPORTED_MEDIA_TYPES = {1, 2};

    protected AbstractPathRenderer()
    {
        super ();
        
        pathHelper = new PathRenderer (this);
    }

    /**
     * Rejects null with an IOException instead of storing it; beginCopies and endCopies also swap
     * the stream through this method.
     */
    @Override
    public void setPrintStream(final PrintOutput stream) throws IOException
    {
        if ( null == stream )
            throw new IOException ("Invalid print stream.");

        printStream = stream;
    }

    /**
     * An aborted job, or any failure in the superclass start, is rethrown unchanged through
     * rethrow, so checked exceptions escape this override; the job field is set only after
     * super.startJob returns normally.
     */
    @Override
    public void startJob(final DriverPrintJob job)
    {
        try {
            if (jobAborted)
                throw new IOException("Aborted");
            super.startJob(job);
            this.job = job;
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * beginCopies reads the copy count from this, so it must run after startJob.
     */
    protected DriverPrintJob job;
    /**
     * Non-null only between a multi-copy beginCopies and the matching endCopies or flushCopies.
     */
    protected TempSpoolBuffer copyStream;

    /**
     * Each command is read with getCommand, and its operands start at getOffset in the shared
     * coordinate array. Code 0 maps to moveTo, 1 to closePath, 2 to lineTo, 3 to hLineTo, 4 to
     * vLineTo, 5 to cubicTo, 7 to quadTo and 8 to an arc through drawShape. Any other
     * non-terminating code throws UnsupportedOperationException, possibly after part of the path
     * has already been emitted.
     */
    protected final void drawPath(final GlyphPath path) throws PathException
    {
        path.rewind ();
        final float[] f = path.getCoords ();
        startPath ();

        byte b;
        int i;
        // command 10 ends the path
        while ( 10 != (b = path.getCommand ()) )
        {
            i = path.getOffset ();

            switch ( b )
            {
                default:
                    throw new UnsupportedOperationException ("Not supported yet.");
                case 0:
                    moveTo(f[i], f[i + 1]);
                    break;
                case 1:
                    closePath();
                    break;

                case 2:
                    lineTo(f[i], f[i + 1]);
                    break;

                case 7:
                    quadTo(f[i], f[i + 1], f[i + 2], f[i + 3]);
                    break;

                case 5:
                    cubicTo(f[i], f[i + 1], f[i + 2], f[i + 3], f[i + 4], f[i + 5]);
                    break;

                case 8:
                    drawShape(new ArcCommand(currentPoint(), f, i));
                    break;

                case 3:
                    hLineTo(f[i]);
                    break;

                case 4:
                    vLineTo(f[i]);
                    break;
                        
            }
        }
    }

    /**
     * Elevates the quadratic to an equal cubic by putting each cubic control point two thirds of
     * the way from an end point toward the quadratic control point. Example: from (0,0) with
     * control (3,3) to (6,0) gives controls (2,2) and (4,2), ending at (6,0).
     */
    protected void quadTo(final float x1, final float y1, final float x2, final float y2) {
        final PathPoint current = currentPoint();
        final float x3 = x2;
        final float y3 = y2;
        final float x1p = (current.x + 2f * x1) / 3f;
        final float y1p = (current.y + 2f * y1) / 3f;
        final float x2p = (x3 + 2f * x1) / 3f;
        final float y2p = (y3 + 2f * y1) / 3f;
        cubicTo(x1p, y1p, x2p, y2p, x3, y3);
    }

    /**
     * A positive result from fillPoints means getPoints holds consecutive triples of two controls
     * and an end point, and each triple is emitted as one cubicTo. A null list, or a size that is
     * not a multiple of three, draws nothing. A non-positive result draws a straight line to the
     * arc's coordinates at indices 7 and 8 instead.
     */
    protected void drawShape(final ArcCommand ac) {
        final float[] out = new float[2];
        final int rc = ac.fillPoints(out);
        if (rc > 0) {
            final List<PathPoint> pts = ac.getPoints();
            if (pts != null && pts.size() % 3 == 0)
            {
                for (int i = 0 ; i != pts.size() ; i += 3)
                {
                    final float x1 = pts.get(i).x;
                    final float y1 = pts.get(i).y;
                    final float x2 = pts.get(i + 1).x;
                    final float y2 = pts.get(i + 1).y;
                    final float x3 = pts.get(i + 2).x;
                    final float y3 = pts.get(i + 2).y;
                    cubicTo(x1, y1, x2, y2, x3, y3);
                }
            }
        } else {
            lineTo(ac.coords[7], ac.coords[8]);
        }
    }

    protected abstract void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    protected abstract void closePath();

    protected abstract void hLineTo(float x);   // H

    protected abstract void vLineTo(float y);   // V

    protected abstract void lineTo(float x, float y);   // L

    protected abstract void moveTo(float x, float y);   // M

    protected abstract PathPoint currentPoint();

    protected abstract void startPath();

    protected final PathRenderer pathHelper;

    public static final AffineMatrix extractMatrix (final TextElement image)
    {
        final AffineMatrix identity = new AffineMatrix ();
        final AffineMatrix rotate = new AffineMatrix ();
        final AffineMatrix q = image.getTransform();
        if (q != null)
            rotate.set(q);
        // Returns null when there is no transform or it equals a default-constructed AffineMatrix.
        return rotate.equals(identity) ? null : rotate;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * Captured in beginCopies and reused by endCopies, so a settings change between the two calls
     * does not change the replay.
     */
    private int copyCount;

    /**
     * With a count above one, output is redirected into a spool buffer that wraps the current
     * stream; zero or one leaves the stream alone and makes endCopies a no-op.
     */
    protected final void beginCopies () throws IOException
    {
        copyCount = job.getSettings().getCopyCount();
        if ( copyCount > 1 )
        {
            copyStream = new TempSpoolBuffer (printStream);
            setPrintStream (copyStream.getBuffer ());
        }
    }

    /**
     * Takes the stream back from the spool, writes the spooled output to it once per extra copy
     * (three copies run the loop twice), then releases the buffer.
     */
    protected final void endCopies () throws IOException {
        if ( copyCount > 1 )
        {
            setPrintStream(copyStream.detachBuffer());
            for (int i = 1; i < copyCount; i++)
                copyStream.copyTo(printStream);
            copyStream.release ();
            copyStream = null;
        }
    }

    /**
     * Cleanup for failure paths: it releases without replaying, logs a release error instead of
     * throwing it, and clears the field so a second call does nothing.
     */
    protected final void flushCopies ()
    {
        if ( null != copyStream )
        {
            try
            {
                copyStream.release();
            } catch (final Throwable e) {
                ApplicationLog.log(e);
            }
            copyStream = null;
        }
    }

    @Override
    public final boolean supportsPreview ()
    {
        return false;
    }

    @Override
    public final OutputType getOutputType ()
    {
        return OutputType.PDL;
    }

    /**
     * Scans the tile grid row by row from boundTop and boundLeft, in steps of padY and padX, and
     * returns the first cell whose outward-rounded edges enclose the bitmap's bounds. It returns
     * null on null input, when there are no stops, or when no single cell fits. Example: a bitmap
     * spanning 12.5 to 18.2 fits the cell from 10 to 20, since floor 12 is at least 10 and ceil 19
     * is at most 20.
     */
    private static ClipBounds findVisibleRect(final GraphicsPath bitmap, final ShadingPaint tiler)
    {
        ClipBounds res = null;
        if ( null == bitmap || null == tiler )
            return res;
        final java.util.List stops = tiler.getStops();
        if ( null == stops || stops.size() <= 0)
            return res;
        final ClipBounds bmpRect = bitmap.getBounds();

        final PatternTile tsLayout = new PatternTile(bmpRect, bitmap, tiler);
        // find the tile cell that fully contains the bitmap
        double xpos,ypos;
        for (
            ypos = tsLayout.boundTop;
            ypos < tsLayout.boundBottom;
            ypos += tsLayout.padY
        ) {
            for (
                xpos = tsLayout.boundLeft;
                xpos < tsLayout.boundRight;
                xpos += tsLayout.padX
            ) {
                if ( Math.floor (bmpRect.getLeft ()) >= Math.floor (xpos)
                        && Math.floor(bmpRect.getTop()) >= Math.floor(ypos)
                        && Math.ceil(bmpRect.getRight()) <= Math.ceil(xpos + tsLayout.padX)
                        && Math.ceil(bmpRect.getBottom()) <= Math.ceil(ypos + tsLayout.padY) )
                {
                    res = new ClipBounds ((float) xpos, (float) ypos, (float) xpos + tsLayout.padX, (float) ypos + tsLayout.padY);
                    break;
                }
            }
            if (null != res)
                break;
        }
        return res;
    }

    /**
     * Returns the bitmap unchanged unless five conditions all hold: exactly one stop, an image
     * node in it, no rotation in the composed transform, a visible cell, and an identity transform
     * on the stop. If they all hold, it returns a new DrawState holding a copy of the tile image
     * placed at that cell, plus the stop's clip shapes mapped through the tiler transform.
     */
    protected static DrawState applyClipPath(final GraphicsPath bitmap, final ShadingPaint tiler)
    {
        // bitmap must be a DrawState, or the cast throws.
        final DrawState res = (DrawState) bitmap;
        final java.util.List stops = tiler.getStops();
        if ( null == stops || stops.size() != 1 )
            return res;

        // the single tile source
        final GraphicsPath patSrc = (GraphicsPath) stops.get(0);
        final PathNode tilePath = patSrc.getNode();
        // tile must hold an image
        if ( null == tilePath || tilePath.getKind() != 4 )
            return res;
        final AffineMatrix outUTM = TransformUtil.composeWithNode(res, tiler);
        // try to optimize
        if ( Float.compare (outUTM.getRotation (), 0f) != 0 )
            return res;   // rotation cannot be included in optimized tiler

        final ClipBounds visRect = findVisibleRect (bitmap, tiler);
        final AffineMatrix objUTM = new AffineMatrix (patSrc.getTransform ());
        if ( null == visRect || ! objUTM.isIdentity () )
            return res;
        final AffineMatrix tileUTM = new AffineMatrix (tiler.getTransform ());
        final AffineMatrix bmpUTM = new AffineMatrix (res.getTransform ());
        // The inverse maps the cell's top-left corner from page space back into the bitmap's own
        // coordinates.
        bmpUTM.invert();
        final float[] p = { visRect.getLeft (), visRect.getTop () };
        bmpUTM.transform(p);
        // move the tile transform to the visible rectangle
        final AffineMatrix placedUTM = new AffineMatrix (tileUTM);
        // Keeps the tile transform's scale and skew but replaces its translation with the mapped
        // corner.
        placedUTM.tx = p[0];
        placedUTM.ty = p[1];
        // create new tiler
        final DrawState wrapper = new DrawState((DrawState) bitmap);
        final ImageShape newTileImg = (ImageShape) tilePath.copy();
        wrapper.addNode(newTileImg);
        newTileImg.applyTransform(placedUTM);

        // carry the tile's clip path over to the copy
        ShapeContainer shapeContainer;
        // Reuses the wrapper's container when there is one; a new DefaultRunStyle is attached only
        // if the pattern has shapes.
        if ( null == wrapper.getShapeContainer () )
            shapeContainer = new DefaultRunStyle ();
        else
            shapeContainer = wrapper.getShapeContainer ();
        final ShapeContainer shapeGroup = patSrc.getShapeContainer();
        if (null != shapeGroup) {
            for (final Iterator itemIter = shapeGroup.iterator(); itemIter.hasNext();)
            {
                final Object shape = itemIter.next ();
                // Only GlyphPath shapes are carried over: box and region shapes throw, and
                // anything else is only logged.
                if ( shape instanceof GlyphPath )
                    // add to group with transformation
                    shapeContainer.appendAll(ShapeGroup.fromTransformed((GlyphPath) shape, tileUTM));
                else if ( shape instanceof BoxF)
                    throw new IllegalArgumentException ("Clip path should never contain RectangleF!");
                else if ( shape instanceof RectRegion )
                    throw new IllegalArgumentException ("Clip path should never contain Region!");
                else
                    ApplicationLog.logWarning("Unknown shape was found");
            }
            wrapper.setShapeContainer (shapeContainer);
        }
        return wrapper;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // After erasure the cast is unchecked, so the original throwable propagates as is; the
        // method never returns, and callers write throw rethrow(t) only to satisfy flow analysis.
        throw (T) thrown;
    }
}
