/*
 * Draws paths onto an Android Canvas: solid fills, gradients, strokes, clipped images with
 * optional masks, and tiled pattern pictures. A subclass routes each item through drawItem to the
 * protected draw methods. Those methods either build a ColorFilterPaint, clip the canvas with the
 * shape's clip set and call drawPathWithPaint, or clip and pass linear, sweep and off-center
 * radial gradients to the PathRenderer. The canvas field is shared state: buildPicture swaps it
 * for a recording canvas while it draws pattern stops, then puts it back. Images go through
 * createLayer, createTarget and applyMask before the subclass draws the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Base for canvas renderers. It owns the target canvas, the paint flags shared by every
 * ColorFilterPaint it creates, and the drawn flag, which is set once any path or bitmap reaches the
 * canvas.
 */
public abstract class CanvasPathRenderer implements StrokeSink {
    /**
     * Read by ColorFilterPaint to decide whether each paint gets a greyscale filter.
     */
    final RenderColorMode colorMode;
    /**
     * Not final so buildPicture can point it at a Picture's recording canvas while a pattern is
     * recorded.
     */
    protected Canvas canvas;
    protected final float scale;
    /**
     * Default flags for ColorFilterPaint instances made without explicit flags; the public
     * constructor sets it.
     */
    protected int paintFlags = 0;
    protected final PathRenderer shapeRenderer;
    /**
     * Set only after a draw that passes its clip test; never reset here.
     */
    protected boolean drawn;

    private CanvasPathRenderer(Canvas canvas, float scale, RenderColorMode colorMode) {
        this.canvas = canvas;
        this.scale = scale;
        this.colorMode = colorMode;
        this.shapeRenderer = new PathRenderer(this);
    }

    public CanvasPathRenderer(Canvas canvas, float scale, RenderColorMode colorMode, int flags) {
        this(canvas, scale, colorMode);
        paintFlags = flags;
    }

    /**
     * Spread code 1 gives MIRROR, 2 gives REPEAT, and any other value, including 0, gives CLAMP.
     */
    private static Shader.TileMode toTileMode(int mode) {
        return mode != 1 ? (mode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.REPEAT) : Shader.TileMode.MIRROR;
    }

    /**
     * Linear gradients never get a native shader; the canvas is clipped to the shape first and the
     * PathRenderer fills inside that clip.
     */
    protected final void drawPattern(GraphicsPath shape, LinearGradient pattern) {
        AffineMatrix transform = shape.getTransform();
        applyEffects(shape, transform);
        shapeRenderer.renderShape(shape, pattern, transform);
    }

    /**
     * Builds a clip set from a copy of the shape's container, or a default one, with the shape
     * transform appended and the last segment added in its composed transform, then clips the
     * canvas with it. Copies keep the shape's own container unchanged. The boolean from the clip
     * is not checked, so the PathRenderer runs even when the clip is empty.
     */
    private void applyEffects(GraphicsPath shape, AffineMatrix transform) {
        ShapeContainer sh;
        if ((sh = shape.getShapeContainer()) != null &&
            transform != null) {
            sh = sh.duplicate();
            sh.appendTransform(transform);
        }
        ShapeContainer effects;
        if (sh != null) {
            effects = sh.duplicate();
        } else {
            effects = DefaultRunStyle.createDefault();
        }
        AffineMatrix itemTransform = TransformUtil.composeWithLine(shape, shape.getLastSegment());
        GlyphPath ls = shape.getLastSegment();
        ShapeGroup sg = ShapeGroup.fromTransformed(ls, itemTransform);
        effects.appendAll(sg);
        applyClipEffects(canvas, effects);
    }

    /**
     * Android's RadialGradient has no focal point, so the native shader is used only when the
     * focal point equals the center exactly; otherwise the shape is clipped and the PathRenderer
     * draws it.
     */
    protected final void drawRadialGradient(GraphicsPath shape, RadialGradientPaint rg) {
        PathPoint fp = rg.getFocalPoint();
        if (Float.compare(fp.x, rg.getCenterX()) == 0 &&
            Float.compare(fp.y, rg.getCenterY()) == 0) {
            float radius = rg.getRadius();
            AffineMatrix rgLocalTransform = TransformUtil.composeWithNode(shape, rg);
            Shader.TileMode tileMode = toTileMode(rg.getSpread());
            final int[] colors = rg.getColors();
            float[] offsets = rg.getOffsets();
            Shader shader = new RadialGradient(rg.getCenterX(),
                                               rg.getCenterY(),
                                               radius,
                                               colors,
                                               offsets,
                                               tileMode);
            // The gradient keeps its own coordinates, and the composed node transform goes on the
            // shader's local matrix.
            final Matrix m = GraphicsUtils.toMatrix(rgLocalTransform);
            shader.setLocalMatrix(m);
            ColorFilterPaint ps = new ColorFilterPaint(this);
            ps.setShader(shader);
            // Opacity in 0..1 becomes an alpha in 0..255 by truncation, so 0.5 gives 127.
            ps.setAlpha((int)(rg.getOpacity() * 255));
            drawPathWithPaint(shape, ps);
        } else {
            AffineMatrix path = shape.getTransform();
            applyEffects(shape, path);
            shapeRenderer.renderShape(shape, rg, path);
        }
    }

    /**
     * Sweep gradients take the same clip-then-PathRenderer route as linear ones.
     */
    protected final void drawGeometry(GraphicsPath shape, SweepGradient sg) {
        AffineMatrix path = shape.getTransform();
        applyEffects(shape, path);
        shapeRenderer.renderShape(shape, sg, path);
    }

    @Override
    public final void emit(Collection strokes, float opacityLevel) {
        for (StyledItem ts : (Collection<StyledItem>) strokes) {
            DrawState is = new DrawState();
            is.setPath(ts.getPath());
            ColorPaint style = ts.getStyle();
            ColorPaint cps = new ColorPaint(style);
            cps.setWidth(opacityLevel);
            is.addNode(cps);
            // The anti-alias bit is cleared from the shared flags for these fills only.
            ColorFilterPaint paint = new ColorFilterPaint(this, paintFlags & (~Paint.ANTI_ALIAS_FLAG), cps.getStyle());
            applyPaint(is, (ColorPaint)is.getNode(), paint, Paint.Style.FILL);
        }
    }

    /**
     * Reads the join code from getFlags, the cap code from getDashPhase, the dash offset from
     * getJoin and the miter limit from getDashOffset, then builds a stroking paint. Nothing is
     * drawn when shape or ps is null.
     */
    protected final void drawStroke(GraphicsPath shape, ColorPaint ps, StrokeStyle ss) {
        int join = ss.getFlags();
        int cap = ss.getDashPhase();
        int[] dashArray = ss.getDashArray();
        int dashOffset = ss.getJoin();
        float miterLimit = ss.getDashOffset();
        float lineWidth = ss.getStrokeWidth();
        if (shape != null && ps != null) {
            ColorFilterPaint mps = new ColorFilterPaint(this, ps.getStyle());
            // Width is scaled by the square root of the absolute determinant, the mean scale of
            // the transform. Scaling x by 2 and y by 3 gives det 6 and a factor of about 2.449, so
            // a width of 1 draws about 2.449 wide. Without a transform the factor stays 1.
            float scaleValue = 1;
            AffineMatrix shapeTransform = TransformUtil.composeWithLine(shape, shape.getLastSegment());
            if (shapeTransform != null) {
                double det = shapeTransform.getDeterminant();
                scaleValue = (float)Math.sqrt(Math.abs(det));
            }
            mps.setStrokeWidth(lineWidth * scaleValue);
            if (dashArray != null) {
                int len = dashArray.length;
                // DashPathEffect needs an even number of intervals, so the array is written twice:
                // {3, 1, 2} becomes {3, 1, 2, 3, 1, 2}, each value multiplied by scaleValue.
                float[] floatDashes = new float[len << 1];
                for (int i = 0; i < len; i++) {
                    floatDashes[i] = dashArray[i] * scaleValue;
                    floatDashes[len + i] = floatDashes[i];
                }
                DashPathEffect dashEffects = new DashPathEffect(floatDashes, dashOffset);
                mps.setPathEffect(dashEffects);
            }
            Paint.Join strokeJoinStyle;
            switch (join) {
            case 1: {
                strokeJoinStyle = Paint.Join.ROUND;
                break;
            }
            case 2: {
                strokeJoinStyle = Paint.Join.BEVEL;
                break;
            }
            // Codes 1 and 2 pick round and bevel. Any other value falls back to miter, the only
            // join for which the miter limit is set.
            case 0:
            default: {
                strokeJoinStyle = Paint.Join.MITER;
                mps.setStrokeMiter(miterLimit);
            }
            }
            mps.setStrokeJoin(strokeJoinStyle);
            Paint.Cap strokeCapStyle;
            switch (cap) {
            case 1: {
                strokeCapStyle = Paint.Cap.ROUND;
                break;
            }
            case 2: {
                strokeCapStyle = Paint.Cap.SQUARE;
                break;
            }
            // Cap codes 1 and 2 pick round and square; any other value gives butt.
            case 0:
            default: {
                strokeCapStyle = Paint.Cap.BUTT;
            }
            }
            mps.setStrokeCap(strokeCapStyle);
            applyPaint(shape, ps, mps, Paint.Style.STROKE);
        }
    }

    /**
     * Copies color, alpha and paint style from ps onto mps and draws; does nothing when shape or
     * ps is null.
     */
    protected final void applyPaint(GraphicsPath shape, ColorPaint ps, ColorFilterPaint mps, Paint.Style style) {
        if (shape != null && ps != null) {
            mps.setColor(ps.getOpaqueColor());
            mps.setAlpha((int)(ps.getOpacity() * 255));
            mps.setStyle(style);
            drawPathWithPaint(shape, mps);
        }
    }

    private Picture recordPicture(float w, float h, float cx, float cy,
                                  List<GraphicsPath> stops) {
        Picture ret = buildPicture(w, h, cx, cy, stops);
        return ret;
    }

    /**
     * Records the stops into a Picture sized ceil(w * cx) by ceil(h * cy) and scaled by cx and cy,
     * so w 10 with cx 1.5 gives width 15. drawItem draws to the canvas field, so the field is
     * swapped for the recording canvas. The finally block ends the recording and restores the
     * field even if a stop throws.
     */
    private Picture buildPicture(float w, float h, float cx, float cy,
                                 List<GraphicsPath> stops) {
        Picture p = new Picture();
        int width = (int)Math.ceil(w * cx);
        int height = (int)Math.ceil(h * cy);
        Canvas pc = p.beginRecording(width, height);
        pc.scale(cx, cy);
        Canvas oc = canvas;
        canvas = pc;
        try {
            for (GraphicsPath ts : stops) {
                ts.getNode();
                drawItem(ts);
            }
        } finally {
            p.endRecording();
            canvas = oc;
        }
        return p;
    }

    /**
     * Fills the shape by repeating a recorded tile. It clips to the shape, sizes the tile grid
     * from the clip bounds with PatternTile, records the stops once and draws the picture at each
     * grid cell. Nothing happens for a null shape or paint or an empty stop list.
     */
    protected final void drawTiledPicture(GraphicsPath shape, ShadingPaint dps) {
        if (shape != null && dps != null) {
            List<GraphicsPath> stops = dps.getStops();
            if (stops != null && stops.size() > 0) {
                // Paired with the restore after the loops, so the shape clip does not outlive this
                // call.
                canvas.save(Canvas.CLIP_SAVE_FLAG);
                applyClip(shape);
                Rect cb = canvas.getClipBounds();
                ClipBounds cbi = new ClipBounds(cb.left, cb.top, cb.right, cb.bottom);
                PatternTile tileDim = new PatternTile(cbi, shape, dps);
                float w = dps.getOriginX();
                float h = dps.getOriginY();
                Picture picture =
                    recordPicture(w,
                                  h,
                                  tileDim.tileWidth,
                                  tileDim.tileHeight,
                                  stops);
                BoxF ptr = new BoxF(0,0,tileDim.padX,tileDim.padY);
                RectF pRect = GraphicsUtils.toRectF(ptr);
                // The loops step by padY and padX, which must be positive for them to end.
                for (double y = tileDim.boundTop;
                     y < tileDim.boundBottom;
                     y += tileDim.padY) {
                    for (double x = tileDim.boundLeft;
                         x < tileDim.boundRight;
                         x += tileDim.padX) {
                        // Each cell gets its own save so the tile matrix, offset and tile clip do
                        // not build up across cells.
                        canvas.save();
                        AffineMatrix im = tileDim.tileMatrix;
                        canvas.concat(GraphicsUtils.toMatrix(im));
                        canvas.translate((float)x,
                                         (float)y);
                        // Clip at the tile boundaries.
                        canvas.clipRect(pRect);
                        picture.draw(canvas);
                        canvas.restore();
                    }
                }
                canvas.restore();
            }
        }
    }

    /**
     * Hands the shape to the subclass with neither a fill nor a stroke color.
     */
    protected final void drawNoStyle(GraphicsPath shape) {
        drawItemWithStyles(shape, (ColorPaint)null, (ColorPaint)null);
    }

    /**
     * Replaces the alpha of pixels in rd's bitmap, row by row, with values read from an 8-bit gray
     * mask stream. Two SampleRange objects map each target row and column to a mask row and
     * column, clamped to the mask. A size mismatch between the mask and image rectangles is only
     * logged. IOExceptions are logged, and the stream is always closed.
     */
    private static void applyMask(RenderTarget rd,
                                  ImageShape maskShape,
                                  ImageDecoder id) {
        ImageData mask = maskShape.getImage();
        int targetHeight = rd.bitmap.getHeight();
        int targetWidth = rd.bitmap.getWidth();
        Rect mb = GraphicsUtils.toRect(maskShape.getBoundsRect());
        if (mb.width() != id.outputRect.width() ||
            mb.height() != id.outputRect.height()) {
            ApplicationLog.warn("Mask and image rectangles not the same size");
        }
        int[] data = new int[targetWidth];
        mask.setColorSpace("GRAY");
        mask.setBitsPerComponent(8);
        // XOR with -1 flips every bit, so when the invert flag is 0 a mask byte b gives alpha 255
        // - b; otherwise the byte is used as is.
        int invert = mask.getInvertFlag() == 0 ? -1 : 0;
        InputStream is = mask.openStream(3);
        try {
            // Index of the mask row now held in maskRow; -1 means none has been read yet.
            int y0 = -1;
            IntDimension d = mask.getDimension();
            byte[] maskRow = new byte[d.width];
            boolean dirty;
            int sampleSize = id.sampleSize;
            final SampleRange tilt = new SampleRange(id.outputRect.top,
                                                     id.outputRect.bottom,
                                                     id.origin.y,
                                                     mb.top,
                                                     mb.bottom,
                                                     d.height,
                                                     targetHeight,
                                                     sampleSize);
            final SampleRange tiw = new SampleRange(id.outputRect.left,
                                                    id.outputRect.right,
                                                    id.origin.x,
                                                    mb.left,
                                                    mb.right,
                                                    d.width,
                                                    targetWidth,
                                                    sampleSize);
            float fy = tilt.position;
            for (int y = tilt.firstIndex;
                 y < tilt.endIndex;
                 fy += tilt.increment,++y) {
                int my = Math.max(Math.min((int)fy, tilt.maxIndex),
                                  tilt.minIndex);
                // Mask rows are only read forward, so target rows that map to the same mask row
                // reuse the buffer.
                if (my > y0) {
                    // Skip the mask rows between the last read row and this one.
                    if (my > y0 + 1) {
                        int skippedRows = my - y0 - 1;
                        StreamUtils.skipFully(is, skippedRows * d.width);
                    }
                    int off = 0;
                    // read may return fewer bytes than asked, so this loops until the row is full.
                    // At end of stream the rest of the buffer keeps its old bytes.
                    while (off < maskRow.length) {
                        int n = is.read(maskRow, off, maskRow.length - off);
                        if (n < 0) {
                            break;
                        }
                        off += n;
                    }
                    y0 = my;
                }
                rd.bitmap.getPixels(data, 0, targetWidth, 0, y, targetWidth, 1);
                dirty = false;
                float fx = tiw.position;
                for (int x = tiw.firstIndex;x < tiw.endIndex;fx += tiw.increment,++x) {
                    int mx = Math.max(Math.min((int)fx, tiw.maxIndex), tiw.minIndex);
                    int maskByte = maskRow[mx];
                    int alpha = (maskByte ^ invert) & 0xFF;
                    // Fully opaque mask values leave pixels alone. Other values replace the alpha,
                    // rather than multiply it, and keep the color channels.
                    if (alpha < 255) {
                        int color = data[x];
                        color = Color.argb(alpha,
                                           Color.red(color),
                                           Color.green(color),
                                           Color.blue(color));
                        data[x] = color;
                        dirty = true;
                    }
                }
                // Rows with no changed pixel are not written back.
                if (dirty) {
                    rd.markDirty();
                    rd.bitmap.setPixels(data, 0, targetWidth, 0, y, targetWidth, 1);
                }
            }
        } catch (IOException e) {
            ApplicationLog.error(e);
        } finally {
            IoUtil.closeQuietly(is);
        }
    }

    /**
     * Clips to the shape's transformed clip set. Only if that leaves a non-empty area does it draw
     * the last segment with the composed transform and set drawn. The segment belongs to the
     * shape, so the finally block puts its earlier transform back.
     */
    private final void drawPathWithPaint(GraphicsPath shape, ColorFilterPaint ps) {
        if (shape != null) {
            GlyphPath builder = shape.getLastSegment();
            if (builder != null) {
                ShapeContainer s = withTransform(shape.getShapeContainer(),
                                                 shape.getTransform());
                if (applyClipEffects(canvas, s)) {
                    AffineMatrix p = builder.getTransform();
                    try {
                        AffineMatrix t = TransformUtil.composeWithLine(shape, builder);
                        builder.applyTransform(t);
                        Path path = GraphicsUtils.toPath(builder);
                        canvas.drawPath(path, ps);
                        drawn = true;
                    } finally {
                        builder.applyTransform(p);
                    }
                }
            }
        }
    }

    /**
     * Intersects the canvas clip with the shape's last segment, which must be present, and then
     * with each path or box in the shape's clip container. Each one is cloned before it is
     * transformed, so the shape is unchanged. Other clip objects are logged and skipped.
     */
    private final void applyClip(GraphicsPath shape) {
        if (shape != null) {
            GlyphPath gp = (GlyphPath)shape.getLastSegment().clone();
            AffineMatrix transform = TransformUtil.composeWithLine(shape, gp);
            gp.applyTransform(transform);
            Path p = GraphicsUtils.toPath(gp);
            canvas.clipPath(p);
            ShapeContainer s = shape.getShapeContainer();
            if (s != null) {
                for (Iterator i = s.iterator(); i.hasNext();) {
                    Object o = i.next();
                    if (o instanceof GlyphPath) {
                        GlyphPath gp2 = (GlyphPath)((GlyphPath)o).clone();
                        transform = TransformUtil.composeWithLine(shape, gp2);
                        gp2.applyTransform(transform);
                        p = GraphicsUtils.toPath(gp2);
                        canvas.clipPath(p);
                    } else if (o instanceof BoxF) {
                        BoxF fr = (BoxF)((BoxF)o).clone();
                        transform = TransformUtil.composeWithCurve(shape, fr);
                        fr.applyTransform(transform);
                        RectF rec = GraphicsUtils.toRectF(fr);
                        canvas.clipRect(rec);
                    } else {
                        ApplicationLog.warn("Unsupported clip object.");
                    }
                }
            }
        }
    }

    /**
     * Returns true for a null set, meaning nothing restricts drawing.
     */
    private static boolean applyClipEffects(Canvas canvas, ShapeContainer s) {
        boolean drawn = true;
        if (s != null) {
            drawn = clipCanvas(canvas, s);
        }
        return drawn;
    }

    /**
     * Returns a transformed copy, or s itself when either argument is null.
     */
    private static ShapeContainer withTransform(ShapeContainer s,
                                              AffineMatrix transform) {
        if (s != null && transform != null) {
            s = s.duplicate();
            s.appendTransform(transform);
        }
        return s;
    }

    /**
     * Intersects the clip with each path, box or region in turn. It stops at the first one that
     * leaves the clip empty and returns false, since Canvas.clipPath returns whether the result is
     * non-empty. Other objects are skipped.
     */
    private static boolean clipCanvas(Canvas canvas, ShapeContainer s) {
        boolean drawn = true;
        if (s != null) {
            Iterator i = s.iterator();
            while (drawn && i.hasNext()) {
                Object o = i.next();
                if (o instanceof GlyphPath) {
                    Path p = GraphicsUtils.toPath((GlyphPath)o);
                    drawn = canvas.clipPath(p);
                } else if (o instanceof BoxF) {
                    Path p = GraphicsUtils.toPathFromFrame((BoxF)o);
                    drawn = canvas.clipPath(p);
                } else if (o instanceof RectRegion) {
                    Path p = GraphicsUtils.toShapePath((RectRegion)o);
                    drawn = canvas.clipPath(p);
                }
            }
        }
        return drawn;
    }

    /**
     * Returns the clip bounds in canvas units, grown by half a device pixel on each side. Mapping
     * the vector (1, 1) gives the device scale. With a scale of 2, hpd is 0.25, so one unit of the
     * temporarily scaled canvas is half a device pixel. The integer clip bounds are read at that
     * resolution and then scaled back.
     */
    protected static RectF getCanvasBounds(Canvas canvas) {
        RectF cb;
        Matrix mt = canvas.getMatrix();
        float[] vals = {
            1f, 1f
        };
        mt.mapVectors(vals);
        // Half a device pixel in canvas units.
        float hpd = 0.5f / vals[0];
        float vpd = 0.5f / vals[1];
        canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG);
        canvas.scale(hpd,
                     vpd);
        Rect cbr = canvas.getClipBounds();
        canvas.restore();
        // An all-zero result falls back to the unscaled clip bounds grown by half a unit.
        if (cbr.bottom == 0 &&
            cbr.top == 0 &&
            cbr.right == 0 &&
            cbr.left == 0) {
            cb = new RectF(canvas.getClipBounds());
            cb.inset(-0.5f,
                     -0.5f);
        } else {
            cb = new RectF();
            cb.left = (cbr.left - 0.5f) * hpd;
            cb.right = (cbr.right + 0.5f) * hpd;
            cb.top = (cbr.top - 0.5f) * vpd;
            cb.bottom = (cbr.bottom + 0.5f) * vpd;
        }
        return cb;
    }

    /**
     * A single-component image with both colors given is decoded through decodeBitmap with those
     * colors; any other image uses the plain decode.
     */
    private static RenderTarget createTarget(ImageData ii,
                                             ImageDecoder id,
                                             ColorPaint cp,
                                             ColorPaint sc) {
        RenderTarget rd;
        final int cc = ii.getComponentCount();
        if (cc != 1 || cp == null || sc == null) {
            Bitmap targetBitmap =
                id.decode();
            rd = new RenderTarget(targetBitmap);
        } else {
            Bitmap targetBitmap =
                id.decodeBitmap(cp, sc);
            rd = new RenderTarget(targetBitmap);
        }
        return rd;
    }

    /**
     * Builds a clip set from a copy of the shape's container, or a default one, adds the last
     * segment, applies the shape transform and clips the canvas. The box t is added after the
     * transform, so it must already be in canvas coordinates, as getTransformedRect supplies it.
     * Returns false when t is null or the clip ends up empty.
     */
    protected static boolean clipRect(Canvas canvas,
                                      GraphicsPath shape,
                                      BoxF t) {
        boolean result = false;
        if (t != null) {
            ShapeContainer s;
            ShapeContainer st = shape.getShapeContainer();
            if (st != null) {
                s = st.duplicate();
            } else {
                s = DefaultRunStyle.createDefault();
            }
            GlyphPath builder;
            if ((builder = shape.getLastSegment()) != null) {
                s.insertLine(builder);
            }
            // Transformed clip indicators
            AffineMatrix tm;
            if ((tm = shape.getTransform()) != null) {
                s = withTransform(s, tm);
            }
            // Add the image bounds to the clip set.
            s.addArc(t);
            result = applyClipEffects(canvas, s);
        }
        return result;
    }

    /**
     * The node must be an ImageShape. Its crop box is copied before it is transformed, so the
     * shape's own box is unchanged.
     */
    protected static BoxF getTransformedRect(GraphicsPath p) {
        ImageShape imageShape = (ImageShape)p.getNode();
        BoxF rect = imageShape.getCropBox();
        BoxF rectangle = new BoxF(rect);
        rectangle.applyTransform(TransformUtil.composeWithNode(p, imageShape));
        return rectangle;
    }

    /**
     * Decodes the image through the subclass's createLayer decoder and, when a mask shape is
     * given, masks it in place. Returns null when no bitmap was produced.
     */
    protected final Bitmap renderBitmap(ImageData ii,
                                        ImageShape maskShape,
                                        RectF rect,
                                        Rect bounds,
                                        ColorPaint cp,
                                        ColorPaint sc,
                                        AffineMatrix imageTransform) {
        final ImageDecoder id = createLayer(canvas,
                                            rect,
                                            bounds,
                                            ii,
                                            GraphicsUtils.toMatrix(imageTransform));
        Bitmap bitmap;
        RenderTarget rd = createTarget(ii,
                                       id,
                                       cp,
                                       sc);
        if (rd != null && rd.bitmap != null) {
            if (maskShape != null) {
                applyMask(rd, maskShape, id);
            }
            bitmap = rd.bitmap;
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    // Creates the decoder for an image drawn with the given matrix.
    protected abstract ImageDecoder createLayer(Canvas canvas,
                                                RectF rect,
                                                Rect bounds,
                                                ImageData layer,
                                                Matrix matrix);

    public abstract void flush();

    // Must be overriden by specific renderers.
    public abstract void drawItem(GraphicsPath node);

    protected abstract void drawItemWithStyles(GraphicsPath shape,
                                                  ColorPaint fp,
                                                  ColorPaint cp);

}
