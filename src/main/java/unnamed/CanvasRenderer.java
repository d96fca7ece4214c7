/*
 * Renders a GraphicsPath by dispatching on the kind code of its node, then of its stroke node, to
 * the base class draw methods. Image items go through drawItemWithStyles. It clips to the image's
 * transformed crop box, decodes at a sample factor chosen in createLayer and draws the bitmap
 * under the image transform. renderToBytes draws a pattern into an offscreen bitmap and returns
 * its pixels as bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CanvasRenderer extends CanvasPathRenderer {

    /**
     * Paints from this renderer filter scaled bitmaps and, unless flags are passed explicitly, are
     * not anti-aliased.
     */
    public CanvasRenderer(Canvas canvas,
                          float scale,
                          RenderColorMode colorMode) {
        super(canvas,
              scale,
              colorMode,
              Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public final void drawItem(GraphicsPath s) {
        if (canvas != null && s != null) {
            canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG);
            PathNode node = s.getNode();
            if (node != null) {
                switch (node.getKind()) {
                    // Solid color
                    case 0: {
                        // When a separate fill node exists, drawItemWithStyles gets a copied state
                        // carrying that node, with the node's color as the first color and a
                        // zero-width ColorPaint as the second.
                        PathNode fp = s.getFillNode();
                        if (fp == null) {
                            ColorFilterPaint paint = new ColorFilterPaint(this);
                            applyPaint(s, (ColorPaint)node, paint, Paint.Style.FILL);
                            break;
                        }
                        ColorPaint tcp = new ColorPaint();
                        tcp.setWidth(0f);
                        DrawState is = new DrawState((DrawState)s);
                        is.addNode(fp);
                        is.removeNode((PathNode)null);
                        drawItemWithStyles(is, (ColorPaint)node, tcp);
                        break;
                    }
                    case 1: {
                        super.drawPattern(s, (LinearGradient)node);
                        break;
                    }
                    case 2: {
                        super.drawRadialGradient(s, (RadialGradientPaint)node);
                        break;
                    }
                    case 3: {
                        super.drawGeometry(s, (SweepGradient)node);
                        break;
                    }
                    case 4: {
                        super.drawNoStyle(s);
                        break;
                    }
                    case 5: {
                        super.drawTiledPicture(s, (ShadingPaint)node);
                        break;
                    }
                    default:
                        break;
                }
            }
            StrokeStyle stroke = s.getStroke();
            // Only solid-color strokes, kind 0, are drawn; other stroke kinds are skipped.
            if (stroke != null) {
                PathNode strokeNode = stroke.getNode();
                if (strokeNode != null) {
                    switch (strokeNode.getKind()) {
                        case 0: {
                            super.drawStroke(s, (ColorPaint)strokeNode, stroke);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            canvas.restore();
        }
    }

    /**
     * Returns width * height * 4 bytes, row-major, in alpha, red, green, blue order per pixel, so
     * a 2 by 1 image gives 8 bytes. The pattern fills a closed rectangle over the whole
     * transparent bitmap, which is recycled once copied.
     */
    public static final byte[] renderToBytes(ShadingPaint paint,
                                             final int width,
                                             final int height) {
        final Bitmap b = Bitmap.createBitmap(width,
                                             height,
                                             Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(0);
        CanvasRenderer r = new CanvasRenderer(canvas, 72,
                                              RenderColorMode.PASSTHROUGH);
        DrawState is = new DrawState();
        is.moveToOrigin();
        is.lineToInt(width, 0);
        is.lineToInt(width, height);
        is.lineToInt(0, height);
        is.lineToInt(0, 0);
        is.closePath();
        r.drawTiledPicture(is, paint);
        int[] buffer = new int[width];
        int len = width * 4 * height;
        byte[] retBuffer = new byte[len];
        for (int y = 0; y < height; y++) {
            b.getPixels(buffer, 0, buffer.length, 0, y, width, 1);
            int idx = y * width * 4;
            for (int x = 0; x < width; x++) {
                int pixel = buffer[x];
                retBuffer[idx++] = (byte)Color.alpha(pixel);
                retBuffer[idx++] = (byte)Color.red(pixel);
                retBuffer[idx++] = (byte)Color.green(pixel);
                retBuffer[idx++] = (byte)Color.blue(pixel);
            }
        }
        b.recycle();
        return retBuffer;
    }

    @Override
    protected final void drawItemWithStyles(GraphicsPath shape,
                                      ColorPaint fp,
                                      ColorPaint cp) {
        ImageShape imageShape = (ImageShape)shape.getNode();
        BoxF t = imageShape.getCropBox();
        if (t != null) {
            RectF rect = GraphicsUtils.toRectF(t);
            Rect bounds = GraphicsUtils.toRect(imageShape.getBoundsRect());
            AffineMatrix imageTransform = TransformUtil.composeWithNode(shape, imageShape);
            if (bounds != null && !bounds.isEmpty() && clipRect(canvas, shape, getTransformedRect(shape))) {
                Bitmap bitmap = renderBitmap(imageShape.getImage(),
                                             (ImageShape)shape.getFillNode(),
                                             rect,
                                             bounds,
                                             fp,
                                             cp,
                                             imageTransform);
                if (bitmap != null) {
                    canvas.save(Canvas.MATRIX_SAVE_FLAG);
                    canvas.concat(GraphicsUtils.toMatrix(imageTransform));
                    canvas.drawBitmap(bitmap,
                                      bounds,
                                      rect,
                                      new ColorFilterPaint(this, imageShape.getStyle()));
                    canvas.restore();
                    drawn = true;
                }
            }
        }
    }

    @Override
    protected final ImageDecoder createLayer(Canvas canvas,
                                       RectF rect,
                                       Rect bounds,
                                       ImageData layer,
                                       Matrix matrix) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.concat(matrix);
        Matrix canvasMatrix = canvas.getMatrix();
        // Read while the image matrix is still applied, so the bounds are in image coordinates.
        RectF bnds = getCanvasBounds(canvas);
        canvas.restore();
        int sf;
        Matrix invertedMatrix = new Matrix();
        if (canvasMatrix.invert(invertedMatrix)) {
            RectF r = new RectF(0,0,1,1);
            invertedMatrix.mapRect(r);
            int xd = (int)(bounds.width() * r.width()/rect.width());
            int yd = (int)(bounds .height() * r.height()/rect.height());
            sf = Math.min(xd, yd);
            sf = Math.max(sf, 1);
        } else {
            sf = 1;
        }
        return new ImageDecoder(layer,
                                bnds,
                                bounds,
                                rect,
                                sf);
    }

    @Override
    public final void flush() {
    }
}
