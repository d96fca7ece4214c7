package com.syveza.skia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.graphics.Color;

import unnamed.BoxF;
import unnamed.ByteSource;
import unnamed.ClipBounds;
import unnamed.DrawState;
import unnamed.Features;
import unnamed.FileRandomAccess;
import unnamed.FileSource;
import unnamed.FillMode;
import unnamed.FontException;
import unnamed.FontKey;
import unnamed.GlyphPath;
import unnamed.ImageData;
import unnamed.ImageShape;
import unnamed.IntDimension;
import unnamed.IoUtils;
import unnamed.ApplicationLog;
import unnamed.AffineMatrix;
import unnamed.PageException;
import unnamed.PageLayout;
import unnamed.GraphicsPath;
import unnamed.PathNode;
import unnamed.PathStyle;
import unnamed.PathVerb;
import unnamed.DriverPrintJob;
import unnamed.PrintDevice;
import unnamed.PrintPage;
import unnamed.PrintablePage;
import unnamed.RenderException;
import unnamed.ShadingPaint;
import unnamed.Shape;
import unnamed.ShapeContainer;
import unnamed.StrokeStyle;
import unnamed.StyleData;
import unnamed.TempFiles;
import unnamed.TextElement;
import unnamed.TreeNode;

/**
 * Serves as an interface between Skia's native code and the Java rendering code.
 * The native Skia wrapper calls this class with drawing operations, which are
 * turned into nodes on the target page. Only drawing operations are performed
 * in this class.
 */
public class SkiaFacade implements PrintablePage {
    private final PrintPage page;
    private final DriverPrintJob printContext;
    private final PrintDevice graphicsFactory;
    private final TextStyle currentTextStyle = new TextStyle();
    private final TextStyle pendingTextStyle = new TextStyle();
    private boolean cancelled;
    private boolean failed;
    private ShapeContainer clip;
    private float[] gradientStops;
    private int[] gradientColors;
    private float gradientX0;
    private float gradientY0;
    private float gradientX1;
    private float gradientY1;
    private FillMode fillMode = FillMode.solid_fill;
    private float gradientRadius;
    private PageLayout pageBoundary;
    private StyleData font;
    private AffineMatrix transform;
    private AffineMatrix textMatrix;
    private AffineMatrix gradientMatrix;
    private AffineMatrix bitmapMatrix;
    private AffineMatrix pageMatrix = new AffineMatrix();
    private long currentFontId;
    private long loadedFontId;
    /**
     * Maps Skia font IDs to the temp file IDs holding their data. Entries are added by createFont
     * and removed only by deleteFonts.
     */
    private final Map fontFileIds = new HashMap();

    /**
     * Constructs the Skia facade with a page and context.
     *
     * @param graphicsFactory Graphics factory instance.
     * @param page The target page.
     * @param printContext The print context.
     */
    public SkiaFacade(PrintDevice graphicsFactory, PrintPage page, DriverPrintJob printContext) {
        this.graphicsFactory = graphicsFactory;
        this.page = page;
        this.printContext = printContext;
        try {
            // Builds the initial font at size 16 before any font ID is known, so the Arial branch
            // is used. A FontException here is only logged and does not set failed.
            this.updateFont(16.0F);
        } catch (FontException ex) {
            ApplicationLog.exception(ex);
        }
    }

    /**
     * This method is called by Skia's wrapper to scale the bitmap to fit into
     * the actual size of the page.
     *
     * @param width
     *            Requested bitmap width.
     * @param height
     *            Requested bitmap height.
     */
    @Override
    public void initPageSize(int width, int height) {
        if (page != null) {
            pageMatrix = new AffineMatrix();
            // Each axis scales by the page size over the requested bitmap size. This replaces
            // pageMatrix, while a transform built earlier keeps the old one.
            pageMatrix.scale(page.getWidth() / width, page.getHeight() / height, true);
        }
    }

    /**
     * Draws a rectangle.
     *
     * @param left
     *            Left coordinate.
     * @param top
     *            Top coordinate.
     * @param right
     *            Right coordinate.
     * @param bottom
     *            Bottom coordinate.
     * @param color
     *            Color.
     */
    public void drawRect(float left, float top, float right, float bottom, int color) {
        if (this.isActive()) {
            if (page == null) {
                return;
            }

            try {
                // BoxF takes x, y, width and height, so edges (10, 20, 110, 70) become a 100
                // by 50 rectangle at (10, 20).
                final BoxF rect = new BoxF(left, top, right - left, bottom - top);
                paintShape(color, graphicsFactory.createPathFromBox(rect));
            } catch (RenderException ex) {
                // failed and cancelled latch: nothing here resets them, so once either is set
                // every call guarded by isActive becomes a no-op for the rest of this facade's
                // life. Cancellation is not logged.
                this.failed = true;
                ApplicationLog.exception(ex);
            } catch (PageException oe) {
                this.cancelled = true;
            } catch (IOException ioe) {
                this.failed = true;
                ApplicationLog.exception(ioe);
            }
        }
    }

    /**
     * Creates a simple drawing node from color parameter.
     *
     * @param color
     *            Color to fill.
     * @return A new node, cannot be null.
     */
    private PathNode createColorPaint(int color) {
        // The alpha is passed separately, taken from the same packed color.
        return this.graphicsFactory.createNodeFromScalar(color, Color.alpha(color));
    }

    /**
     * Returns a value indicating that a processing error occurred.
     *
     * @return A boolean value.
     */
    public boolean hasFailed() {
        return failed;
    }

    /**
     * Returns a value indicating that processing was cancelled.
     *
     * @return A boolean value.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns a value indicating that processing can continue.
     *
     * @return A boolean value.
     */
    private boolean isActive() {
        // Only drawRect, drawPath, sendClip and the text calls consult this.
        return !(failed || cancelled);
    }

    /**
     * Called by Skia's wrapper to send the current clip. The parameters
     * represent a path. A null verb or point array clears the clip.
     *
     * @param verbCount The number of verbs.
     * @param verbs The list of verbs.
     * @param points The point coordinates used by the verbs.
     * @param append Whether to append rather than replace the current clip.
     */
    public void sendClip(int verbCount, byte[] verbs, float[] points, boolean append) {
        // A null verb or point array clears the clip even after failure or cancellation, because
        // this check comes before isActive.
        if (verbs == null || points == null) {
            this.clip = null;
            return;
        }
        if (this.isActive()) {
            // Without append, each call starts a fresh clip. With append the path is added to the
            // existing clip, and the first append still creates one.
            if (!append || this.clip == null) {     //clip is initially null
                this.clip = this.graphicsFactory.createGroup();
            }

            final GlyphPath skiaPath = buildPath(verbCount, verbs, points);
            // The clip goes through the page matrix combined with the inverse of the current
            // transform, because applyTransformAndClip later applies transform to each shape while
            // the clip is attached as its container. This relies on setMatrix having set transform
            // before any clip arrives.
            final AffineMatrix m1 = new AffineMatrix(pageMatrix);
            final AffineMatrix m2 = new AffineMatrix(transform);
            m2.invert();
            m1.concat(m2);
            skiaPath.applyTransform(m1);
            this.clip.addLine(skiaPath);
        }
    }

    /**
     * Creates a new path from a list of verbs and their points.
     *
     * @param verbCount The number of verbs.
     * @param verbs The list of verbs.
     * @param points The point coordinates used by the verbs.
     * @return A cannot-be-null path.
     */
    private static GlyphPath buildPath(int verbCount, byte[] verbs, float[] points) {
        int pointsOffset = 0;
        final GlyphPath skiaPath = new GlyphPath();
        // Exactly verbCount verbs are read, and points are consumed in order: move and line take 2
        // floats, quad 4, cubic 6, close and done none. For move, line, close with points {0, 0,
        // 10, 0} the offset goes 0, 2, 4.
        for (int i = 0; i != verbCount; ++i) {
            byte verb = verbs[i];
            // Each byte is used as an ordinal of PathVerb, so the native verb numbering must match
            // the enum's declaration order; a negative or too-large byte throws.
            switch (PathVerb.values()[verb]) {
                case kClose_Verb:
                    skiaPath.close();
                    break;
                case kDone_Verb:
                    break;
                case kLine_Verb:
                    // Java evaluates arguments left to right, so the first increment reads x and
                    // the second reads y.
                    skiaPath.lineTo(points[pointsOffset++], points[pointsOffset++]);
                    break;
                case kMove_Verb:
                    skiaPath.moveTo(points[pointsOffset++], points[pointsOffset++]);
                    break;
                case kCubic_Verb:
                    skiaPath.curveTo(points[pointsOffset++], points[pointsOffset++], points[pointsOffset++], points[pointsOffset++], points[pointsOffset++], points[pointsOffset++]);
                    break;
                case kQuad_Verb: {
                    // GlyphPath has no quadratic segment: the quad from the last point is added as
                    // the same curve in cubic form.
                    final float x0 = pointsOffset >= 2 ? points[pointsOffset - 2] : 0.0F;
                    final float y0 = pointsOffset >= 2 ? points[pointsOffset - 1] : 0.0F;
                    final float qx = points[pointsOffset++];
                    final float qy = points[pointsOffset++];
                    final float x = points[pointsOffset++];
                    final float y = points[pointsOffset++];
                    skiaPath.curveTo(x0 + 2.0F / 3.0F * (qx - x0), y0 + 2.0F / 3.0F * (qy - y0),
                            x + 2.0F / 3.0F * (qx - x), y + 2.0F / 3.0F * (qy - y), x, y);
                    break;
                }
            }
        }
        return skiaPath;
    }

    /**
     * Called by Skia's wrapper to send a matrix to Java.
     *
     * @param matrixType The type of matrix.
     * @param matrixSize The size of the matrix (normally 6).
     * @param elements The elements of the matrix.
     */
    public void setMatrix(int matrixType, int matrixSize, float[] elements) {
        switch (matrixType) {
            // determine which matrix to set
            case 3:
                // Type 3 is accepted and ignored.
                break;
            case 1:
                this.gradientMatrix = buildMatrix(matrixSize, elements, null);
                break;
            case 2:
                this.bitmapMatrix = buildMatrix(matrixSize, elements, null);
                break;
            // Every type other than 1, 2 and 3 sets the drawing transform. The page matrix is
            // folded in at this moment, so initPageSize must come first; a later page size change
            // does not reach a transform that is already built. textMatrix keeps the raw matrix
            // for mapping text bounds.
            default:
                // append the matrix with the current page matrix to account for
                // differences in page and bitmap dimensions
                transform = buildMatrix(matrixSize, elements, this.pageMatrix);
                // set text matrix without scaling adjustment
                textMatrix = buildMatrix(matrixSize, elements, null);
                break;
        }
    }

    /**
     * Draws a path.
     *
     * @param verbCount The size of the verbs array.
     * @param verbs A list of verbs indicating the action to undertake.
     * @param points The points of the path.
     * @param color The color.
     */
    public void drawPath(int verbCount, byte[] verbs, float[] points, int color) {
        if (this.isActive()) {
            if (page == null) {
                return;  // no page target to work with
            }

            try {
                // newPath must return an object that is also a DrawState, since the path is set
                // through that cast.
                final GraphicsPath path = this.graphicsFactory.createPath();

                // draw a Skia path
                final GlyphPath skiaPath = buildPath(verbCount, verbs, points);
                ((DrawState) path).setPath(skiaPath);
                paintShape(color, path);
            } catch (RenderException ex) {
                this.failed = true;
                ApplicationLog.exception(ex);
            } catch (PageException oe) {
                this.cancelled = true;
            } catch (IOException ioe) {
                this.failed = true;
                ApplicationLog.exception(ioe);
            }
        }
    }

    /**
     * Paints a rectangle or path with the current fill mode, then resets the
     * fill mode to a solid fill.
     *
     * @param color
     *            Color.
     * @param path
     *            A rectangle or path.
     */
    private void paintShape(int color, GraphicsPath path) throws IOException {
        if (page == null) {
            return;
        }

        PathNode paint = null;

        // apply the current transform
        // and clip
        applyTransformAndClip(path);

        // do we have a shader or a color?
        switch (fillMode) {
            case solid_fill:
                // use solid color
                applyStroke(path, color);
                this.page.setPath(path);
                break;
            // The gradient data comes from the last setupGradient call. gradientMatrix stays null
            // until setMatrix is called with type 1.
            case linear_gradient:
                // create a linear gradient
                paint = PrintDevice.createLinearGradientStops(gradientColors, gradientX0, gradientY0,
                        gradientX1, gradientY1, gradientStops, this.getSpreadMethod());
                // Gradients take only the alpha of color; its RGB part is not used on this path.
                paint.setWidth(Color.alpha(color));
                paint.applyTransform(this.gradientMatrix); // apply a matrix
                break;
            // The radial gradient reads x0 and y0 with the radius from sendRadialGradient; x1 and
            // y1 are not read.
            case radial_gradient:
                // create a radial gradient
                paint = PrintDevice.createRadialGradientStops(gradientColors, gradientX0, gradientY0,
                        gradientRadius, gradientStops, this.getSpreadMethod());
                paint.setWidth(Color.alpha(color));
                paint.applyTransform(this.gradientMatrix); // apply a matrix
                break;
            case sweep_gradient:
                // create a sweep gradient
                paint = PrintDevice.createSweepGradient(gradientColors, gradientX0, gradientY0,
                        gradientStops, this.getSpreadMethod());
                paint.setWidth(Color.alpha(color));
                paint.applyTransform(this.gradientMatrix); // apply a matrix
                break;
            // The bitmap shader adds the path to the page itself, so paint stays null and the
            // block below is skipped.
            case bitmap_shader:
                // create a bitmap shader
                // requires fetching the bitmap first
                // from the temp file id that we have
                this.drawBitmapShader(path);
                break;
        }

        if (paint != null) {
            // set the paint as the container
            path.addNode(paint);

            // add to the page graph
            this.page.setPath(path);
        }

        // The fill mode is reset after every shape, so a send gradient or setBitmapShader call
        // applies only to the next painted shape; later shapes fall back to a solid color.
        this.fillMode = FillMode.solid_fill;
    }

    /**
     * Maps the extra gradient argument to the spread method used by the
     * graphics layer.
     *
     * @return The spread method.
     */
    private int getSpreadMethod() {
        int spreadMethod = 2; // default

        // The values 1 and 2 are swapped on the way out: extra 0 gives 0, 1 gives 2 and 2 gives 1.
        // Anything else logs a warning and falls back to 2.
        switch (pathStyle.extra) {
            case 0:
                spreadMethod = 0;
                break;
            case 1:
                spreadMethod = 2;
                break;
            case 2:
                spreadMethod = 1;
                break;
            default:
                ApplicationLog.warn("Unexpected spread method: " + pathStyle.extra);
                break;
        }

        return spreadMethod;
    }

    /**
     * Draws the given glyphs. If justify is set and no horizontal scaling is
     * active, the glyphs are drawn as a single string starting at startX.
     *
     * @param count The number of characters.
     * @param glyphIDs The IDs of the glyphs.
     * @param justify Whether to draw the glyphs as a single string.
     * @param startX The x coordinate of the text.
     * @param endX The y coordinate of the text.
     * @param directional Whether the glyph positions hold x and y pairs.
     * @param glyphPositions the position.
     * @param y The text size.
     * @param color The color.
     */
    public void drawText(int count, int[] glyphIDs, boolean justify, float startX, float endX, boolean directional, float[] glyphPositions, float y, int color) {
        try {
            layoutText(count, glyphIDs, justify, startX, endX, directional, glyphPositions, y, color, false);
        } catch (FontException ex) {
            this.failed = true;
            ApplicationLog.exception(ex);
        } catch (PageException oe) {
            this.cancelled = true;
        } catch (IOException ioe) {
            this.failed = true;
            ApplicationLog.exception(ioe);
        }
    }

    /**
     * Positions are running sums of advances: startX 100 with advances 8 and 5 gives 100, 108,
     * 113. The returned array has count entries, x only.
     */
    private float[] computeGlyphPositions(int count, int[] glyphIDs, float startX) {
        final float[] adjustedPositions = new float[count];
        for (int glyphIndex = 0; glyphIndex != count; ++glyphIndex) {
            adjustedPositions[glyphIndex] = startX;
            startX += font.getFloatAt(glyphIDs[glyphIndex]);
        }
        return adjustedPositions;
    }

    /**
     * Called by Skia's wrapper to check if Java requires the font data. Java
     * stores the current font ID and Skia's wrapper determines if it should
     * call createFont in response.
     *
     * @param fontId The font ID.
     * @return True if the font data is still needed.
     */
    public boolean needsFontData(long fontId) {
        // Recording the ID here selects the font for the next updateFont. An ID already in the map
        // returns false, so createFont is expected once per ID.
        this.currentFontId = fontId;
        return !fontFileIds.containsKey(fontId);
    }

    /**
     * Called by Skia's wrapper to provide the font data for a font. Records the
     * temporary file holding the font data.
     *
     * @param fontId ID of the font to create.
     * @param tempId Temp file containing the font data.
     */
    public void createFont(long fontId, int tempId) {
        // create the font
        ApplicationLog.info("SkiaFacae: Creating Font = " + tempId);
        // The long ID is boxed to Long and the temp ID to Integer; the lookup in updateFont and
        // the cast in deleteFonts rely on those boxed types. A second call for the same ID
        // replaces the recorded temp ID.
        this.fontFileIds.put(fontId, tempId);
    }

    /**
     * Converts the font size from Skia's internal interpretation to a
     * point size.
     *
     * @param size Size of the font.
     * @return Converted size in points.
     */
    private float toPoints(float size) {
        // Worked example: with a driver X of 300, a size of 50 gives 72·50/300 = 12 points.
        return (72 * size) / this.graphicsFactory.getDriver().getX();
    }

    /**
     * Updates the current font as necessary.
     *
     * @param size New size to update the font to.
     */
    private void updateFont(float size) throws FontException {
        // do we need to set a new style?
        // if current font id is same as the last
        // and pending style is the same, no need to update
        if (this.loadedFontId == this.currentFontId
                && this.currentFontId != 0
                && currentTextStyle.isSameAs(pendingTextStyle)) {
            // only re-scaling
            this.font.setScale(size);
        } else {
            // The pending style becomes current only on a full rebuild. The rescale-only branch
            // requires the two styles to match already, and font ID 0 never takes that branch, so
            // the Arial fallback is rebuilt on every call.
            currentTextStyle.copyFrom(pendingTextStyle);

            final FontKey builder = PrintDevice.newPathFactory();
            builder.setPitchAndFamily((byte) 0, (byte) 0);
            builder.setWeight(currentTextStyle.flag ? 700 : 400);
            builder.setPointSize(size);
            // compute the italic angle from the skew
            int angle = (int) (-(java.lang.Math.toDegrees(java.lang.Math.atan(currentTextStyle.extraSpacing))));
            // The angle is the negated arctangent of the skew in whole degrees, truncated toward
            // zero: a skew of 0.2 gives about 11.3 degrees, so -11.
            builder.setEffects(this.setStyle(), 0.02F, angle);
            // ID 0 means no font was announced through needsFontData, as at construction;
            // loadedFontId is left unchanged.
            if (this.currentFontId == 0) {
                // no font specified, use arial
                builder.setFamilyName("Arial");
                builder.setFamilyClass((byte) 0);
            } else {
                this.loadedFontId = this.currentFontId;
                builder.setFamilyClass((byte) 2);
                builder.setFamilyName("Skia_" + loadedFontId);
                builder.setName("Skia_" + loadedFontId);
                // pull the temp font id from the map
                Integer tempID = (Integer) this.fontFileIds.get(this.loadedFontId);
                if (tempID != null) {
                    // fetch the temp file
                    builder.setSource(new FileSource(new File(TempFiles.getPath(tempID))));
                } else {
                    // With no recorded temp file the build stops with FontException, which
                    // drawText and parseText turn into the failed state.
                    ApplicationLog.error("font map lookup failed for currentFont: " + this.loadedFontId);
                    throw new FontException();
                }
            }

            // create the font from the builder
            this.font = this.graphicsFactory.buildPath(builder);
        }
    }

    /**
     * Returns the font style flags for the current text style.
     *
     * @return The style flags.
     */
    public short setStyle() {
        int style;
        // Any skew that is not exactly +0.0 counts as italic; Float.compare also treats -0.0 and
        // NaN as nonzero.
        if (currentTextStyle.flag && Float.compare(currentTextStyle.extraSpacing, 0) != 0) {
            style = 33; // bold and italic
        } else {
            if (currentTextStyle.flag) {
                style = 32; // bold
            } else if (Float.compare(currentTextStyle.extraSpacing, 0) != 0) {
                style = 1; // italic
            } else {
                style = 64; // normal
            }
        }
        return (short) style;
    }

    /**
     * Draws an image into the given destination bounds.
     *
     * @param srcRect SRC rectangle bounds.
     * @param dstRect Drawn rectangle bounds.
     * @param bitmap Source image.
     */
    public void drawBitmapRect(BoxF srcRect, BoxF dstRect, ByteSource bitmap) {
        if (page != null) {
            // create a rectangle path to reserve the
            // space for the node
            GraphicsPath path = this.graphicsFactory.createPathFromBox(dstRect);
            // create a node
            PathNode node = this.graphicsFactory.createNode(bitmap, dstRect);
            // apply the transform and clip
            applyTransformAndClip(path);
            // set the node as a container
            path.addNode(node);
            // add the path in the page graph
            this.page.setPath(path);
        }
    }

    /**
     * Draws an image at the specified locations. The bitmap is specified by
     * the temporary source file id.
     *
     * @param srcPosArr Float array containing source left,top,right,bottom
     * coordinates.
     * @param drawPosArr Float array containing drawable left,top,right,bottom
     * coordinates.
     * @param sourceId Temporary file id containing the image data.
     */
    public void drawBitmap(float[] srcPosArr, float[] drawPosArr, int sourceId) {
        // This path does not consult isActive, so it still draws after failure or cancellation.
        if (page == null) {
            return;
        }

        try {
            String fullPath = TempFiles.getPath(sourceId);
            if (fullPath == null) {
                this.failed = true;
                ApplicationLog.error("Failed to open logical stream for the bitmap");
                return;
            }
            // open the bitmap
            final FileRandomAccess bitmapStream = new FileRandomAccess(fullPath);

            // source and destination rectangles from left, top, right, bottom
            final BoxF srcRect = new BoxF(srcPosArr[0], srcPosArr[1],
                    srcPosArr[2] - srcPosArr[0], srcPosArr[3] - srcPosArr[1]);
            // Both arrays hold left, top, right and bottom and are turned into origin and size:
            // {0, 0, 50, 40} gives 50 by 40 at the origin.
            final BoxF dstRect = new BoxF(drawPosArr[0], drawPosArr[1],
                    drawPosArr[2] - drawPosArr[0], drawPosArr[3] - drawPosArr[1]);

            try {
                this.drawBitmapRect(srcRect, dstRect, bitmapStream);
            } finally {
                IoUtils.closeQuietly(bitmapStream);
            }
        } catch (RenderException ex) {
            this.failed = true;
            ApplicationLog.exception(ex);
        } catch (PageException oe) {
            this.cancelled = true;
        } catch (IOException ioe) {
            this.failed = true;
            ApplicationLog.exception(ioe);
        }
    }

    /**
     * Applies the current transform and clip to the given path.
     *
     * @param path Drawing path, presumably a rectangle that reserves space for
     * a node to be added.
     */
    private void applyTransformAndClip(GraphicsPath path) {
        path.applyTransform(this.transform);
        path.setShapeContainer(this.clip);
    }

    /**
     * Creates a new temporary file ID.
     *
     * @return Temporary file ID, or -1.
     */
    public static int createTemporaryFileID() {
        int tempID = TempFiles.createTemp();
        // A -1 from TempFiles passes through unchanged as the failure value.
        return (tempID != -1) ? tempID : -1;
    }

    /**
     * Retrieves the file name associated with the ID given in parameter.
     *
     * @param tempID Temporary file ID.
     * @return File name.
     */
    public static String getTemporaryFilename(int tempID) {
        return TempFiles.getPath(tempID);
    }

    /**
     * Deletes the given temporary file ID.
     *
     * @param tempID Temporary file ID to delete.
     */
    public static void removeTemporaryFile(int tempID) {
        TempFiles.delete(tempID);
    }

    /**
     * Releases the effective resources related to the given temporary file ID.
     *
     * @param tempID Temporary file ID to release.
     */
    public static void releaseTemporaryFile(int tempID) {
        TempFiles.setReadOnly(tempID, true);
    }

    final PathStyle pathStyle = new PathStyle();

    /**
     * Sets active path styles used by subsequent paths.
     *
     * @param tileMode Selects fill (1), stroke (0 or 2) or both (3).
     * @param paintStyle Line cap style.
     * @param capStyle Line join style.
     * @param joinStyle Miter limit.
     * @param miterSize Value passed with the color to create the stroke style.
     */
    public void setPathStyles(int tileMode, int paintStyle, int capStyle,
            float joinStyle, float miterSize) {
        // The parameters land in differently named fields: flags holds the cap style, colorOp the
        // join style, scale the miter limit, and alpha the value passed to newStrokeStyle.
        this.pathStyle.tileMode = tileMode;
        this.pathStyle.flags = paintStyle;
        this.pathStyle.colorOp = capStyle;
        this.pathStyle.scale = joinStyle;
        this.pathStyle.alpha = miterSize;
    }

    /**
     * Applies the fill and stroke styles of the current path style to the
     * given path before it is drawn.
     *
     * @param path The path we are to set the styles on.
     * @param color The color.
     */
    private void applyStroke(GraphicsPath path, int color) {
        // Mode 3 adds both a fill node and a stroke style. Values outside 0 to 3 add neither, and
        // the path is still added to the page without paint.
        if (this.pathStyle.tileMode == 1 || this.pathStyle.tileMode == 3) {
            // solid fill
            path.addNode(this.createColorPaint(color));
        }

        if (this.pathStyle.tileMode == 0 || this.pathStyle.tileMode == 2
                || this.pathStyle.tileMode == 3) {
            // stroke
            final StrokeStyle skStrokeStyle = PrintDevice.createSolidStroke(this.pathStyle.alpha, color);
            // Unknown cap and join values fall back to 0.
            switch(this.pathStyle.flags)
            {
                //set the correct type of Cap style
                case 1:
                    skStrokeStyle.setLineCap(1);
                    break;
                case 2:
                    skStrokeStyle.setLineCap(2);
                    break;
                case 0:
                default:
                    skStrokeStyle.setLineCap(0);
                    break;
            }
            switch(this.pathStyle.colorOp)
            {
                //set the LineJoin.
                case 1:
                    skStrokeStyle.setLineJoin(1);
                    break;
                case 2:
                    skStrokeStyle.setLineJoin(2);
                    break;
                case 0:
                default:
                    skStrokeStyle.setLineJoin(0);
                    break;
            }

            skStrokeStyle.setMiterLimit(this.pathStyle.scale);


            path.setStrokeStyle(skStrokeStyle);
        }

    }

    /**
     * Sets text styles. This allows for subsequent drawText calls to map the
     * text accordingly. The styles take effect when the font is next updated.
     *
     * @param bold Whether the text is bold.
     * @param pdfAlignment The text alignment.
     * @param scale Horizontal scale of the glyphs.
     * @param extraSpacing Skew used to compute the italic angle.
     */
    public void setTextStyles(boolean bold, int pdfAlignment, float scale, float extraSpacing) {
        // These values stay pending until the next text call reaches updateFont, which compares
        // them with the current style.
        this.pendingTextStyle.flag = bold;
        this.pendingTextStyle.mode = pdfAlignment;
        if (pdfAlignment != 0) {
            ApplicationLog.info("SkiaTextAlignment: " + pdfAlignment);
        }
        this.pendingTextStyle.scale = scale;
        this.pendingTextStyle.extraSpacing = extraSpacing;
    }

    /**
     * Indicates the next painted shape should be drawn with a linear gradient.
     *
     */
    public void sendLinearGradient() {
        // will be using a linear gradient to paint
        this.fillMode = FillMode.linear_gradient;
    }

    /**
     * Indicates the next painted shape should be drawn with a radial gradient.
     *
     * @param radius Radial gradient value.
     */
    public void sendRadialGradient(float radius) {
        // will be using a radial gradient to paint
        this.fillMode = FillMode.radial_gradient;
        this.gradientRadius = radius;
    }

    /**
     * Indicates the next painted shape should be drawn with a sweep gradient.
     *
     */
    public void sendSweepGradient() {
        // will be using a sweep gradient to paint
        this.fillMode = FillMode.sweep_gradient;
    }

    /**
     * Sends color gradient info to Java.
     *
     * @param colors Array of gradient colors.
     * @param stops Start and end coordinates followed by the gradient stops.
     * @param extra Extra gradient information.
     */
    public void setupGradient(int[] colors, float[] stops, int extra) {
        // stops must hold at least four floats. The first four are x0, y0, x1 and y1, and the rest
        // are stop offsets, so a six-element array yields two stops. Fewer than four makes the
        // array size negative and throws. Both arrays are copied, so the caller may reuse them.
        this.gradientColors = new int[colors.length];
        this.gradientStops = new float[stops.length - 4];
        // get the first 4 start and end
        // coordinates

        this.gradientX0 = stops[0];
        this.gradientY0 = stops[1];
        this.gradientX1 = stops[2];
        this.gradientY1 = stops[3];

        // store the colors and stops
        System.arraycopy(colors, 0, gradientColors, 0, colors.length);
        System.arraycopy(stops, 4, gradientStops, 0, stops.length - 4);
        // store the spread method
        this.pathStyle.setExtra(extra);
    }

    /**
     * Sends Bitmap shader info to Java.
     *
     * @param bitmap Temp ID for the bitmap used as shader.
     * @param xTileMode
     * @param yTileMode
     */
    public void setBitmapShader(int bitmap, int xTileMode, int yTileMode) {
        // The bitmap temp ID is held until the next painted shape, which deletes it, or until
        // close.
        this.fillMode = FillMode.bitmap_shader;
        this.pathStyle.setBitmapShader(bitmap, xTileMode, yTileMode);
    }

    /**
     * Draws the path filled with tiles of the current shader bitmap, then
     * deletes the bitmap's temporary file.
     *
     * @param path The path to fill.
     */
    private void drawBitmapShader(GraphicsPath path) {
        if (page == null) {
            return;
        }

        // The shader's temp file is used once. Whether drawing succeeds or fails, it is deleted
        // below and shaderType is reset to -1, so a second shape needs a new setBitmapShader call
        // or fails with "Expecting a shader bitmap".
        final int shaderId = this.pathStyle.shaderType;
        if (shaderId != -1) {
            String fullPath = TempFiles.getPath(shaderId);
            if (fullPath == null) {
                this.failed = true;
                ApplicationLog.error("Failed to open logical stream for the bitmap");
            } else {
                FileRandomAccess bitmapFile = null;
                ImageData image = null;
                try {
                    // open the bitmap
                    bitmapFile = new FileRandomAccess(fullPath);
                    image = ImageData.read(bitmapFile);
                    if (image != null) {
                        // tile bounds from the path bounds
                        ClipBounds bounds = path.getBounds();
                        // Each tile takes the width and height of the path bounds, placed at the
                        // origin, not the image's own size.
                        BoxF tileBounds = new BoxF(0.0F, 0.0F, bounds.getWidth(), bounds.getHeight());

                        IntDimension size = image.getSize();
                        DrawState tile = this.createTile(image, size, tileBounds, false, false);
                        ShadingPaint cgshader = (ShadingPaint) Shape.create((byte) 5);
                        // The tile list and the pattern origin form one repeat cell. Mode 1 keeps
                        // one tile on that axis; mode 2 adds a mirrored copy and doubles that
                        // side. For a 64 by 32 image with both modes 2, four tiles are added and
                        // the cell is 128 by 64. Mode 0 and unknown values only log or do nothing,
                        // leaving the list empty while the shader is still attached.
                        List nodes = new ArrayList();
                        // determine X and Y tile modes and add the tiles in this order
                        switch (this.pathStyle.shaderX) {
                            case 0:
                                ApplicationLog.error("Clamp Tile mode not implemented");
                                break;
                            case 1:
                                switch (this.pathStyle.shaderY) {
                                    case 0:
                                        ApplicationLog.error("Clamp Tile mode not implemented");
                                        break;
                                    case 1:
                                        nodes.add(tile);
                                        cgshader.setOriginX(size.width);
                                        cgshader.setOriginY(size.height);
                                        break;
                                    case 2:
                                        nodes.add(tile);
                                        nodes.add(this.createTile(image, size, tileBounds, false, true));
                                        cgshader.setOriginX(size.width);
                                        cgshader.setOriginY(size.height * 2);
                                        break;
                                }
                                break;
                            case 2:
                                switch (this.pathStyle.shaderY) {
                                    case 0:
                                        ApplicationLog.error("Clamp Tile mode not implemented");
                                        break;
                                    case 1:
                                        nodes.add(tile);
                                        nodes.add(this.createTile(image, size, tileBounds, true, false));
                                        cgshader.setOriginX(size.width * 2);
                                        cgshader.setOriginY(size.height);
                                        break;
                                    case 2:
                                        nodes.add(tile);
                                        nodes.add(this.createTile(image, size, tileBounds, true, false));
                                        nodes.add(this.createTile(image, size, tileBounds, false, true));
                                        nodes.add(this.createTile(image, size, tileBounds, true, true));
                                        cgshader.setOriginX(size.width * 2);
                                        cgshader.setOriginY(size.height * 2);
                                        break;
                                }
                                break;
                        }

                        cgshader.setStops(nodes);
                        cgshader.applyTransform(this.bitmapMatrix);

                        // set the node as a container
                        path.addNode(cgshader);
                        // and draw the node
                        this.page.setPath(path);
                    } else {
                        this.failed = true;
                        ApplicationLog.error("Unrecognized image format");
                    }
                } catch (PageException oe) {
                    this.cancelled = true;
                } catch (IOException ioe) {
                    this.failed = true;
                    ApplicationLog.exception(ioe);
                } finally {
                    // The image and the stream are closed in every case, after the shader has been
                    // attached.
                    if (image != null) {
                        image.close();
                    }
                    if (bitmapFile != null) {
                        IoUtils.closeQuietly(bitmapFile);
                    }
                }
            }

            // delete the bitmap
            removeTemporaryFile(shaderId);
            this.pathStyle.shaderType = -1;
        } else {
            this.failed = true;
            ApplicationLog.error("Expecting a shader bitmap");
        }
    }

    private DrawState createTile(ImageData image, IntDimension size, BoxF bounds, boolean flipH, boolean flipV) {
        final DrawState rectPath = (DrawState) this.graphicsFactory.createPathFromBox(bounds);
        ImageShape node;

        // create a new image node for the rectPath
        node = (ImageShape) Shape.create((byte) 4);
        node.setImage(image);
        node.setBoundsBox(bounds);
        node.setCropBox(bounds);

        rectPath.addNode(node);
        // mirror the tile when flipping
        if (flipH | flipV) {
            // A mirrored tile is shifted by twice the image size on the flipped axis, the same
            // doubling used for the pattern origin in drawBitmapShader.
            final AffineMatrix matrix = new AffineMatrix();
            matrix.scale(flipH ? -1.0 : 1.0, flipV ? -1.0 : 1.0, false);
            // compensate for negative flip
            matrix.translate(flipH ? -size.width * 2 : 0.0, flipV ? -size.height * 2 : 0.0, false);
            rectPath.applyTransform(matrix);
        }

        return rectPath;
    }

    /**
     * Builds a new matrix from the given matrix size and elements. Uses the
     * baseMtrx as the base matrix if it is not null.
     *
     * @param matrixSize The size of the matrix.
     * @param elements The matrix elements.
     * @param baseMtrx Can be null.
     * @return The new matrix.
     */
    private static AffineMatrix buildMatrix(int matrixSize, float[] elements, AffineMatrix baseMtrx) {
        AffineMatrix out = baseMtrx;
        // With null elements or fewer than six, the base is returned as is: for transform that is
        // the pageMatrix object itself, and for the gradient and bitmap matrices it is null. Only
        // the first six elements are read.
        if (elements != null && matrixSize >= 6) {
            final AffineMatrix newMtrx = new AffineMatrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
            if (baseMtrx != null) {
                newMtrx.concat(baseMtrx);
            }
            out = newMtrx;
        }

        return out;
    }

    /**
     * Measures glyphs into the page boundary instead of drawing them, with color fixed at 0.
     * setPageBoundary must have been called first, because addTextBounds writes into it.
     */
    public void parseText(int count, int[] glyphIDs, boolean justify, float startX, float endX, boolean directional, float[] glyphPositions, float y) {
        try {
            layoutText(count, glyphIDs, justify, startX, endX, directional, glyphPositions, y, 0, true);
        } catch (FontException ex) {
            this.failed = true;
            ApplicationLog.exception(ex);
        } catch (PageException oe) {
            this.cancelled = true;
        } catch (IOException ioe) {
            this.failed = true;
            ApplicationLog.exception(ioe);
        }
    }

    private void layoutText(int count, int[] glyphIDs, boolean justify, float startX, float endX, boolean directional,
            float[] glyphPositions, float y, int color,
            boolean getBounds) throws FontException, IOException {
        if (this.isActive()) {
            // create a new text node
            final TextElement text = this.graphicsFactory.newPage(color, Color.alpha(color));
            // y is converted to points, and the font is rebuilt or rescaled before every text run.
            updateFont(this.toPoints(y));
            text.setStyle(font);
            // In bounds mode nothing is drawn, so no clip is attached; the clip is also skipped
            // when there is no page.
            if (!getBounds && page != null) {
                text.setShapeContainer(clip);
            }

            text.applyTransform(transform);

            // Any horizontal scale other than exactly 1 forces per-glyph placement, each glyph
            // with its own matrix.
            boolean dynDrop = Float.compare(currentTextStyle.scale, 1) != 0;
            boolean directional2 = directional;
            boolean justify2 = justify;
            // Justified text is not drawn as one scaled string. Positions are rebuilt from the
            // font advances starting at startX, and because they hold x only, endX becomes the y
            // of every glyph.
            if (justify2 && dynDrop) {
                glyphPositions = this.computeGlyphPositions(count, glyphIDs, startX);
                justify2 = false;
                directional2 = false;
            }

            if (justify2) {
                final char[] glyphIDText = new char[count];
                text.setSize(startX, endX);
                for (int i = 0; i < count; ++i) {
                    // Glyph IDs are narrowed to 16-bit chars, so the string carries IDs, not text;
                    // values above 65535 wrap.
                    glyphIDText[i] = (char) glyphIDs[i];
                }
                text.setString(new String(glyphIDText));
                if (getBounds) {
                    this.addTextBounds(startX, endX, text.getWidth());
                } else {
                    this.page.setTextElement(text);
                }
            } else {
                final char[] guide = new char[1];

                for (int i = 0; i != count; ++i) {
                    float ncX, ncY;
                    if (directional2) {
                        ncX = glyphPositions[i * 2];
                        ncY = glyphPositions[(i * 2) + 1];
                    } else {
                        // Without x, y pairs, endX serves as the y of each glyph.
                        ncX = glyphPositions[i];
                        ncY = endX;
                    }

                    if (dynDrop) {
                        // The glyph position moves into the matrix as a translation after the
                        // horizontal scale, combined with transform, so the coordinates passed on
                        // become 0.
                        final AffineMatrix m = new AffineMatrix(currentTextStyle.scale, 0, 0, 1, ncX, ncY);
                        m.concat(transform);

                        text.applyTransform(m);
                        ncX = ncY = 0;
                    }

                    if (getBounds) {
                        // default glyph width, measured only when the flag is set
                        float getWidthAt = 10;
                        if (Features.isFlagSet()) {
                            guide[0] = (char) glyphIDs[i];
                            text.setString(new String(guide));
                            getWidthAt = text.getWidth();
                        }
                        // record bounds for the first glyph of small text only
                        if (i == 0 && 0.75f * y <= 24) {
                            // 0.75·y at most 24 means y up to 32: y 32 gives 24 and is recorded,
                            // while y 40 gives 30 and is skipped. The point goes through
                            // textMatrix, which lacks the page scale.
                            float[] mtrx = {ncX, ncY};

                            if (textMatrix != null) {
                                // if text matrix is available, use it instead
                                textMatrix.transformPoints(mtrx);
                            }
                            this.addTextBounds(mtrx[0], mtrx[1], getWidthAt);
                        }
                    } else {

                        text.setSize(ncX, ncY);
                        guide[0] = (char) glyphIDs[i];
                        text.setString(new String(guide));

                        this.page.setTextElement(text);
                    }
                }
            }
        }
    }

    /**
     * Adds the bounding rectangle for the text to the page boundary.
     *
     * @param xPos The x position of the text.
     * @param yPos The y position of the text.
     * @param width The width of the text.
     */
    private void addTextBounds(float xPos, float yPos, float width) {
        // The region runs horizontally from xPos to xPos plus width, and vertically from yPos
        // minus the font spacing to yPos plus the font's max Y.
        this.pageBoundary.addRegion(xPos, yPos - font.getSpacing(),
                xPos + width, font.getMaxY() + yPos);
    }

    /**
     * Starts a page.
     */
    @Override
    public void startPage() {
        this.page.start();
    }

    /**
     * Ends a page.
     */
    @Override
    public void endPage() {
        this.page.end();
    }

    @Override
    public IntDimension getImageableSize() {
        return new IntDimension(Math.round(this.page.getDpi()), Math.round(this.page.getScaleX()));
    }

    @Override
    public IntDimension getPhysicalSize() {
        return new IntDimension(Math.round(page.getWidth()), Math.round(page.getHeight()));
    }

    @Override
    public IntDimension getPrintableOffset() {
        return new IntDimension(Math.round(this.page.getScaleY()),
                Math.round(this.page.getRotation()));
    }

    @Override
    public boolean printThisPage(int pageIndex) {
        final TreeNode ranges = (TreeNode) printContext.getSettings().getSettingValue();

        // Without configured page ranges, every page is printed.
        return ranges != null ? ranges.supportsFeature(pageIndex) : true;
    }

    /**
     * Sets the bounding rectangles which contains regions on the page that is
     * not printable
     *
     * @param bounds
     */
    @Override
    public void setPageBoundary(PageLayout bounds) {
        this.pageBoundary = bounds;
    }

    /**
     * Gets the bounding rectangles which contains regions on the page that is
     * not printable
     *
     * @return the bounding rectangle
     */
    @Override
    public PageLayout getPageBoundary() {
        return new PageLayout(pageBoundary);
    }

    /**
     * Clears the non-printable contents of the page
     */
    public void clearPageBoundary() {
        if (this.pageBoundary != null) {
            this.pageBoundary.clearRegions();
        }
    }

    /**
     * Closes and releases the resources associated with the facade.
     */
    public void close() {
        this.clearPageBoundary();
        this.deleteFonts();
        // A shader bitmap that was sent but never painted still owns a temp file, which is deleted
        // here.
        if (this.pathStyle.shaderType != -1) {
            removeTemporaryFile(this.pathStyle.shaderType);
            this.pathStyle.shaderType = -1;
        }
    }

    /**
     * Deletes all the fonts stored in the map.
     */
    private void deleteFonts() {
        for (Iterator it = this.fontFileIds.entrySet().iterator(); it.hasNext();) {
            // get the temp font id
            Map.Entry o = (Map.Entry) it.next();
            int tempID = (Integer) o.getValue();
            // delete it
            removeTemporaryFile(tempID);
            ApplicationLog.info("SkiaFacae: Deleting Font = " + tempID);
            // Removing through the iterator avoids ConcurrentModificationException. Afterwards the
            // map is empty, so needsFontData reports every ID as needed again.
            it.remove();
        }
    }
}
