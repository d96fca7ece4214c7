package unnamed;

import java.io.IOException;

/**
 * The EMF driver's device context while a page is recorded (bind): the page size (configurePageBox),
 * the transform that maps the driver's coordinates onto the page, the pen and brush, the fill mode
 * and background mode, the clip container in force, and the current point. Points given to moveTo,
 * lineTo and cubicTo are mapped by the transform before they are recorded; the current point stays
 * in the driver's coordinates. Records are written only when a value changes.
 */
public final class PathState {
    private EmfWriter recorder;
    private AffineMatrix transform;
    private int bkMode = -1;
    private int fillMode = -1;
    private ShapeContainer container;
    private boolean hasContainer;
    private final PathPoint current = new PathPoint();
    private int fontCount;

    public void bind(EmfWriter recorder) {
        this.recorder = recorder;
    }

    /**
     * Sizes the page: box is in dpi units per inch, the page in the driver's resolution (rounded
     * when round, else truncated).
     */
    public void configurePageBox(PageRectangles box, boolean round, int dpi, float resolutionX, float resolutionY) {
        float width = box.outerRect.width * resolutionX / dpi;
        float height = box.outerRect.height * resolutionY / dpi;
        recorder.setPageBounds(round ? Math.round(width) : (int) width, round ? Math.round(height) : (int) height, 100, 100);
    }

    public void setBkMode(int mode) {
        if (mode != bkMode) {
            recorder.setBkMode(mode);
            bkMode = mode;
        }
    }

    /** The transform of the coordinates that follow; null for none. */
    public void setTransform(AffineMatrix transform) {
        this.transform = transform;
    }

    /** Flags 1 fill even-odd (ALTERNATE), others nonzero (WINDING). */
    public void setFlags(byte flags) {
        int mode = flags == 1 ? 1 : 2;
        if (mode != fillMode) {
            recorder.setPolyFillMode(mode);
            fillMode = mode;
        }
    }

    /**
     * The brush for a fill with node: its colour for a colour paint, no brush for any other kind;
     * flags set the fill mode.
     */
    public void setNode(PathNode node, byte flags) {
        if (node instanceof ColorPaint) {
            recorder.setSolidBrush(toRgbQuad(((ColorPaint) node).getOpaqueColor()));
        } else {
            recorder.selectStockBrush();
        }
        setFlags(flags);
    }

    public void setPaint(ColorPaint paint, byte flags) {
        setNode(paint, flags);
    }

    /** The pen for stroke: its width in device units, its colour, and its dashes. */
    public void setStrokeStyle(StrokeStyle stroke) {
        PathNode node = stroke.getNode();
        int color = node instanceof ColorPaint ? ((ColorPaint) node).getOpaqueColor() : 0xFF000000;
        float scale = 1.0f;
        if (transform != null) {
            scale = (float) Math.sqrt(Math.abs(transform.getDeterminant()));
        }
        int width = Math.max(1, Math.round(stroke.getStrokeWidth() * scale));
        int[] dashes = stroke.getDashArray();
        // A cosmetic solid pen is one pixel wide; anything else is a geometric pen (user dashes 7).
        int style = width == 1 && dashes == null ? 0 : 0x10000 | (dashes != null ? 7 : 0);
        try {
            recorder.drawDib(style, width, toRgbQuad(color), dashes);
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }
    }

    /** Maps pts ((x, y) pairs) in place by the transform. */
    public void setBounds(float[] pts) {
        if (transform != null) {
            transform.transform(pts);
        }
    }

    public boolean sameShape(ShapeContainer clip) {
        return hasContainer && container == clip;
    }

    public void setContainer(ShapeContainer clip) {
        container = clip;
        hasContainer = true;
    }

    public void beginPath() {
        recorder.beginPath();
    }

    public void setFontCount(int count) {
        fontCount = count;
    }

    public void moveTo(float x, float y) {
        float[] p = {x, y};
        setBounds(p);
        recorder.moveTo(p[0], p[1]);
        current.set(x, y);
    }

    public void lineTo(float x, float y) {
        float[] p = {x, y};
        setBounds(p);
        recorder.lineTo(p[0], p[1]);
        current.set(x, y);
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] p = {x1, y1, x2, y2, x3, y3};
        setBounds(p);
        recorder.bezierTo(p);
        current.set(x3, y3);
    }

    public PathPoint currentPoint() {
        return new PathPoint(current.x, current.y);
    }

    /** The path is recorded: the next one starts from the origin. */
    public void endPath() {
        current.set(0.0f, 0.0f);
    }

    private static RgbQuad toRgbQuad(int color) {
        return new RgbQuad((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
