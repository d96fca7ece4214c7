/*
 * Builds the drawing objects a print job needs: paths, solid-color, gradient and image fill nodes,
 * stroke styles, groups and text elements. It also owns a single ThreadSafeDriver around the
 * driver it was given, and every driver call goes through that wrapper: font loading, abort, close
 * and the driver class. Most builders are independent and create new objects on each call. The
 * only state is the closed flag, which close sets and which abort checks, so an abort that comes
 * after a successful close never reaches the driver.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Builds drawing objects and owns the thread-safe wrapper around one driver.
 */
public class PrintDevice implements GraphicsFactory {

    private boolean closed;
    private final ThreadSafeDriver lockedDriver;

    /**
     * A null driver throws NullPointerException, so every instance always holds a wrapper.
     */
    public PrintDevice(PrintDriver driver) {
        if (driver == null)
            throw new NullPointerException("null driver");
        lockedDriver = new ThreadSafeDriver(driver);
        if (lockedDriver == null)
            throw new NullPointerException("null lockable driver");
    }

    /**
     * Returns the driver wrapped for thread-safe use.
     */
    public final PrintDriver getDriver() {
        // Returns the same wrapper on every call, so all callers share one driver.
        return lockedDriver;
    }

    public final DriverPrintJob getLockable() {
        // Each call returns a new wrapper around the same locked driver.
        return new DriverPrintJob(lockedDriver);
    }

    @Override
    public final TextElement createText() {

        // The element gets a solid node with color 0 and width 1.0.
        return newDefaultPage();
    }

    public final TextElement newDefaultPage() {
        return newPage(0, 1.0F);
    }

    public final TextElement newPage(int color, float width) {
        TextElement node = new TextItem();

        try {
            node.setNode(this.createNodeFromScalar(color, width));
        } catch (PrinterFault e) {
            // If the fill cannot be built, the error is logged and the element is returned without
            // a node.
            ApplicationLog.logException(e);
        }

        return node;
    }

    public static FontKey newPathFactory() {
        return new FontDescriptor();
    }

    public final StyleData buildPath(FontKey pathFactory) throws FontException {
        // Passes the key to the wrapped driver; a FontException from loading is passed on to the
        // caller.
        return lockedDriver.loadFont(pathFactory);
    }

    @Override
    public final GraphicsPath createPath() {
        return new DrawState();
    }

    private static GraphicsPath wrapCanvas(PathNode node) {
        // A new path whose only node is the given one.
        DrawState v = new DrawState();
        v.addNode(node);
        return v;
    }

    private GraphicsPath newStrokeCanvas(StrokeStyle strokePaint) {

        // An empty path that carries only a stroke style; the ellipse and segment builders add the
        // geometry to it.
        GraphicsPath v = this.createPath();
        v.setStrokeStyle(strokePaint);
        return v;
    }

    @Override
    public final GraphicsPath createStrokedPath(PathNode node, StrokeStyle strokePaint) {

        GraphicsPath v = wrapCanvas(node);
        v.setStrokeStyle(strokePaint);
        return v;
    }

    @Override
    public final PathNode createColorNode(int color) {
        // Shape.create((byte) 0) is cast to ColorPaint; if it returned another type, this line
        // would throw ClassCastException.
        ColorPaint v = (ColorPaint) Shape.create((byte) 0);
        v.setColor(color);
        return v;
    }

    @Override
    public final PathNode createNodeFromScalar(int color, float width) {
        PathNode node = createColorNode(color);
        node.setWidth(width);
        return node;

    }

    @Override
    public final PathNode createNode(ByteSource cpc, BoxF box) {
        ImageShape pathNode = new ImageShape(cpc);
        // The crop box is the only box set here; the bounds box is left as ImageShape sets it.
        pathNode.setCropBox(box);
        return pathNode;
    }

    @Override
    public final PathNode createNodeWithBounds(ByteSource source, IntRect bounds, float leftFactor, float rightFactor, float topFactor, float bottomFactor) {
        // The IntRect is turned into a BoxF, and then the box form is used unchanged.
        BoxF boxBounds = new BoxF(bounds);
        return createNodeWithBoxBounds(source, boxBounds, leftFactor, rightFactor, topFactor, bottomFactor);
    }

    /**
     * The factors are fractions of the image size. Left and top give the box origin. The third and
     * fourth values are the extents left after both insets, clamped at zero. Example: width 200,
     * left 0.1 and right 0.2 give left 20 and extent 200 - 40 - 20 = 140. Factors summing above 1
     * give extent 0.
     */
    public static PathNode createNodeWithBoxBounds(ByteSource source, BoxF bounds, float leftFactor, float rightFactor, float topFactor, float bottomFactor) {
        ImageShape node = new ImageShape(source);
        // The bounds argument becomes the crop box, while the computed insets become the bounds
        // box. getImage must return an image here, because its size feeds every inset.
        node.setCropBox(bounds);
        ImageData image = node.getImage();
        IntDimension dim = image.getSize();
        float inset_left_f = dim.width * leftFactor;
        float inset_top_f = dim.height * topFactor;
        float inset_right_f = (dim.width - dim.width * rightFactor) - inset_left_f;
        float inset_bottom_f = (dim.height - dim.height * bottomFactor) - inset_top_f;
        inset_right_f = Math.max(0.0F, inset_right_f);
        inset_bottom_f = Math.max(0.0F, inset_bottom_f);
        BoxF boundsBox = new BoxF(inset_left_f, inset_top_f, inset_right_f, inset_bottom_f);
        node.setBoundsBox(boundsBox);
        return node;
    }

    public static PathNode newImageLayer(ImageData image, IntRect rect) {
        BoxF box = new BoxF(rect);
        return newImageLayerBox(image, box);
    }

    private static PathNode newImageLayerBox(ImageData image, BoxF box) {
        ImageShape pathNode = new ImageShape(image);
        pathNode.setCropBox(box);
        return pathNode;
    }

    public static PathNode newImageLayerCropped(ImageData image, BoxF bounds, BoxF crop) {
        // Unlike createNodeWithBoxBounds, both boxes are taken as given and nothing is computed
        // from the image size.
        ImageShape node = new ImageShape(image);
        node.setBoundsBox(bounds);
        node.setCropBox(crop);
        return node;
    }

    @Override
    public final PathNode createNodeWithTransform(AffineMatrix transform, List gradientStops) {
        // Shape.create((byte) 5) is cast to ShadingPaint, and a mismatch throws
        // ClassCastException.
        ShadingPaint vt = (ShadingPaint) Shape.create((byte) 5);
        // The origin is set before the stops and the transform are applied.
        vt.setOriginX(1.0F);
        vt.setOriginY(1.0F);
        vt.setStops(gradientStops);
        vt.applyTransform(transform);
        return vt;
    }

    public static PathNode createLinearGradient(int startColor, int endColor, float x0, float y0, float x1, float y1, int cycleMethod) {
        LinearGradient linearGradient = (LinearGradient) Shape.create((byte) 1);
        // Both end colors go through ColorUtil.opaque before becoming stops at 0 and 1.
        linearGradient.addStop(0.0F, ColorUtil.opaque(startColor));
        linearGradient.addStop(1.0F, ColorUtil.opaque(endColor));
        linearGradient.setCoordinates(x0, y0, x1, y1);
        linearGradient.setSpread(cycleMethod);
        return linearGradient;
    }

    public static PathNode createLinearGradientStops(int[] colors, float x0, float y0, float x1, float y1, float[] stops, int cycleMethod) {
        LinearGradient linearGradient = (LinearGradient) Shape.create((byte) 1);
        // colors holds four ints per stop. A trailing partial group is ignored, and the stop count
        // is the smaller of colors.length / 4 and stops.length. Example: 10 ints and 3 stops give
        // 2 stops.
        int n = colors.length / 4;

        int i;
        for (i = 0; i < n && i < stops.length; ++i) {
            int index = i * 4;
            int[] colorElements = new int[]{colors[index], colors[index + 1], colors[index + 2], colors[index + 3]};
            // The four ints are passed to ColorUtil.pack in the order they appear in colors.
            int color = packColor(colorElements);
            linearGradient.addStop(stops[i], color);
        }

        linearGradient.setCoordinates(x0, y0, x1, y1);
        linearGradient.setSpread(cycleMethod);
        return linearGradient;
    }

    private static int packColor(int[] data) {
        return ColorUtil.pack(data);
    }

    public static PathNode createRadialGradientStops(int[] colors, float x1, float y1, float radius, float[] stops, int cycleMethod) {
        RadialGradientPaint radialGradient = (RadialGradientPaint) Shape.create((byte) 2);

        int i;
        // Unlike the linear form, stops must hold at least colors.length / 4 entries.
        for (i = 0; i < colors.length / 4; ++i) {
            int index = i * 4;
            int[] arr = new int[]{colors[index], colors[index + 1], colors[index + 2], colors[index + 3]};
            int color = packColor(arr);
            // If stops is shorter than colors.length / 4, this throws
            // ArrayIndexOutOfBoundsException after some stops have already been added.
            radialGradient.addStop(stops[i], color);
        }

        radialGradient.setCircle(x1, y1, radius);
        radialGradient.setSpread(cycleMethod);
        return radialGradient;
    }

    public static PathNode createRadialGradient(int startColor, int endColor, float x1, float y1, float radius, int cycleMethod) {
        RadialGradientPaint radialGradient = (RadialGradientPaint) Shape.create((byte) 2);
        // Two-stop version: the colors go through ColorUtil.opaque and are placed at 0 and 1, as
        // in createLinearGradient.
        radialGradient.addStop(0.0F, ColorUtil.opaque(startColor));
        radialGradient.addStop(1.0F, ColorUtil.opaque(endColor));
        radialGradient.setCircle(x1, y1, radius);
        radialGradient.setSpread(cycleMethod);
        return radialGradient;
    }

    public static PathNode createSweepGradient(int[] colors, float x1, float y1, float[] stops, int cycleMethod) {
        SweepGradient sweepGradient = (SweepGradient) Shape.create((byte) 3);

        int i;
        // stops must hold at least colors.length / 4 entries. Each group of four color ints
        // becomes one stop.
        for (i = 0; i < colors.length / 4; ++i) {
            int index = i * 4;
            int[] arr = new int[]{colors[index], colors[index + 1], colors[index + 2], colors[index + 3]};
            int color = packColor(arr);
            // A short stops array throws ArrayIndexOutOfBoundsException here, just as in the
            // radial form.
            sweepGradient.addStop(stops[i], color);
        }

        sweepGradient.setAnchor(x1, y1);
        sweepGradient.setSpread(cycleMethod);
        return sweepGradient;
    }

    public static StrokeStyle createSolidStroke(float strokeWidth, int color) {
        // Sets only the color and the width; cap, join and dash are left as StrokeStyleImpl starts
        // them. The ellipse and segment builders use this.
        ColorPaint colorPaint = (ColorPaint) Shape.create((byte) 0);
        colorPaint.setColor(color);
        StrokeStyle strokePaint = new StrokeStyleImpl();
        strokePaint.setNode(colorPaint);
        strokePaint.setStrokeWidth(strokeWidth);
        return strokePaint;
    }

    @Override
    public final StrokeStyle createStrokeStyle(float strokeWidth, int color, int lineCapStyle, int lineJoinStyle, int[] dashPattern, int dashStart) {
        ColorPaint colorPaint = (ColorPaint) Shape.create((byte) 0);
        colorPaint.setColor(color);
        StrokeStyle strokePaint = new StrokeStyleImpl();
        strokePaint.setNode(colorPaint);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setLineCap(lineCapStyle);
        strokePaint.setLineJoin(lineJoinStyle);
        // dashStart goes to setDashArray together with the pattern.
        strokePaint.setDashArray(dashPattern, dashStart);
        return strokePaint;
    }

    @Override
    public final GraphicsPath createEllipsePath(int x, int y, int rx, int ry, int stroke, int color) {
        // The int arguments widen to float, and stroke becomes the stroke width.
        return buildEllipse(x, y, rx, ry, stroke, color);
    }

    private GraphicsPath buildEllipse(float x, float y, float rx, float ry, float stroke, int color) {
        StrokeStyle paint = createSolidStroke(stroke, color);
        GraphicsPath vectorShape = newStrokeCanvas(paint);
        // Traces a closed four-sided outline from (x, y) to (x + rx, y + ry). Example: x 10, y 20,
        // rx 5, ry 8 give corners (10, 20), (15, 20), (15, 28) and (10, 28).
        vectorShape.moveTo(x, y);
        vectorShape.hLineTo(x + rx);
        vectorShape.vLineTo(y + ry);
        vectorShape.hLineTo(x);
        vectorShape.closePath();
        return vectorShape;
    }

    @Override
    public final GraphicsPath createPathFromValues(int x, int y, int lx, int ly, int stroke, int color) {
        return buildSegment(x, y, lx, ly, stroke, color);
    }

    private GraphicsPath buildSegment(float x1, float y1, float x2, float y2, float stroke, int color) {
        StrokeStyle paint = createSolidStroke(stroke, color);
        GraphicsPath vectorShape = newStrokeCanvas(paint);
        // A single open line from (x1, y1) to (x2, y2), with no closePath.
        vectorShape.moveTo(x1, y1);
        vectorShape.lineTo(x2, y2);
        return vectorShape;
    }

    @Override
    public final GraphicsPath createPathFromShape(IntRect shape) {
        // The IntRect is converted to a BoxF, and then the box form is used.
        BoxF box = new BoxF(shape);
        return createPathFromBox(box);
    }

    public final GraphicsPath createPathFromBox(BoxF box) {
        // The outline runs clockwise from (x, y) through getRight and getBottom and is closed. No
        // stroke style is set, unlike the ellipse and segment builders.
        GraphicsPath vectorShape = createPath();
        vectorShape.moveTo(box.x, box.y);
        vectorShape.hLineTo(box.getRight());
        vectorShape.vLineTo(box.getBottom());
        vectorShape.hLineTo(box.x);
        vectorShape.closePath();
        return vectorShape;
    }

    @Override
    public final ShapeContainer createGroup() {
        return DefaultRunStyle.createDefault();
    }

    @Override
    public final ShapeContainer copyGroup(ShapeContainer group) {
        // Builds a new DefaultRunStyle from the given group instead of returning that group.
        return new DefaultRunStyle(group);
    }

    public static ShapeContainer createGroupFromPath(GlyphPath shape) {
        ShapeContainer group = DefaultRunStyle.createDefault();
        // A default group whose only line is the given glyph path.
        group.addLine(shape);
        return group;
    }

    @Override
    public final ShapeContainer createGroupFromCurve(BoxF bounds) {
        ShapeContainer group = DefaultRunStyle.createDefault();
        // A default group holding one arc inside the given bounds.
        group.addArc(bounds);
        return group;
    }

    public final void abort() {
        // Aborting after close does nothing. An IOException from the driver is logged, not thrown.
        if (ApplicationLog.isDebugEnabled()) {
            // The message records the closed state at the moment of the abort, which helps to
            // trace an abort that arrives after close.
            ApplicationLog.debug(String.format("Aborting (closed = %s)", Boolean.toString(closed)));
        }

        if (!closed) {
            try {
                lockedDriver.abortJob();
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        }
    }

    public final void close() {
        // closed is set only after the driver closes without throwing, so a failed close can be
        // retried.
        if (!this.closed) {
            this.lockedDriver.close();
            this.closed = true;
        }
    }

    public final Class getDriverClass() {
        // Asks the wrapper, not the raw driver, for the driver class.
        return lockedDriver.getDriverClass();
    }
}
