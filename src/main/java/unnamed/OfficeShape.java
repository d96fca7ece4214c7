package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * getImageSource, the one ImageDataProvider method shown, hands out fillStyle, so image data for
 * this shape is reached through its fill.
 */
public class OfficeShape
        implements ImageDataProvider
{
    /**
     * Counter slots shared by all instances, built from keywords by ArrayUtils.toIntArray when the
     * first shape is constructed. Slot 0 is bumped in drawShape when the fill's pictureScale is
     * not 65536, slot 1 when paintFittedItems returns true for an image or text box shape, slot 2
     * in applyBackgroundFill for instructions below 240.
     */
    private static int[] counters = null;
    /**
     * The three labels counters is built from; the array has one entry for each slot index (0, 1,
     * 2) that the drawing code increments.
     */
    private static final String[] keywords = {"DrawBackgrTransparency",
                                              "TextBoxOverflow", "System Color"};
    public int auxValue;
    public int[] auxValues;
    public boolean auxFlag;
    /**
     * Command range [subPathStart, subPathEnd) of the last sub path that ended with command 4 in
     * drawRectPath; redrawPath replays exactly this range. A subPathEnd of 0 makes redrawPath
     * trace the plain frame rectangle instead.
     */
    private int subPathStart;
    private int subPathEnd;
    /**
     * Index of the first drawing command of the sub path an arrow attaches to; 0 means not yet
     * marked, which lets the next drawing command call markArrowSubpath.
     */
    private int arrowStartCommand;
    /**
     * Index of the last drawing command before the sub path's end command, set by
     * markArrowSubpath; drawRectPath starts each call with -1 so no command matches until a sub
     * path is marked.
     */
    private int arrowEndCommand;
    /**
     * Index into geometry.valueRefs of the point pair strokePath reads for the start arrow;
     * usually the point before the first drawing segment.
     */
    private int arrowStartParam;
    /**
     * Index into geometry.valueRefs of the last drawing segment's parameters, captured just before
     * that segment runs on its final repetition.
     */
    private int arrowEndParam;
    /**
     * Extra angle in 65536ths of a degree added to rotation when drawShape builds totalAngle; kept
     * separate so getRotationAngle still reports the frame's own rotation.
     */
    private int textRotation;
    public Vector textCache;
    public int[] adjustValues;
    public Vector arrowParagraphs;
    /**
     * Ratio of the drawn size to the path's available size, set by drawRectPath (for example 200 /
     * 21600) and divided by command 101; fillRect and drawBox reset it to 1. strokePath multiplies
     * path points by it to place arrow heads in the unscaled matrix.
     */
    public double geoScaleX;
    public double geoScaleY;
    /**
     * Parameter index at which the last ended sub path's values begin, so redrawPath consumes
     * valueRefs from the right place.
     */
    private int subPathParamStart;
    /**
     * Its context.level is the context index passed to getLeft, getTop, getRight, getBottom and
     * getRotationAngle; a null group means level 0, except in getCenter, which dereferences it
     * unconditionally.
     */
    public FlowLayout parentGroup;
    /**
     * Fields from here on carry their defaults into every new shape; the copy constructor assigns
     * only a subset of them.
     */
    private int pendingOffset = 0;
    public boolean fillText = false;
    public int rotation = 0;
    public boolean flipV = false;
    public boolean flipH = false;
    /**
     * Default text insets; every use divides them by 635 with integer division, so 91440 becomes
     * 144 and 45720 becomes 72 before they reach layout.
     */
    public int insetLeft = 91440;
    public int insetTop = 45720;
    public int insetRight = 91440;
    public int insetBottom = 45720;
    public boolean wrapText = true;
    public int textAlignment = 0;
    /**
     * Count of extra quarter turns: drawShape adds pathCount % 4 * 90 degrees to the text angle
     * and adds 2 to this field whenever the shape is drawn vertically mirrored.
     */
    public int pathCount = 0;
    public WordArtText wordArt = null;
    public boolean textHidden = false;
    public int adj1 = 184;
    public int adj2 = 0;
    public int adj3 = 184;
    public int adj4 = 0;
    /**
     * -1 means unset; getVerticalAnchor and getHorizontalAnchor report 2 in that case.
     */
    public int verticalAnchor = -1;
    public int horizontalAnchor = -1;
    /**
     * Set only around renderShape's third pass so drawShape's fill type 13 branch continues
     * drawing instead of returning after restoring the unclipped state.
     */
    public boolean inGroupRedraw = false;
    /**
     * Crop pairs read by computeCropOffsets: first equal to 65535 marks a negative crop, second
     * holds the fraction in 65536ths.
     */
    public IntPair cropTop = new IntPair(0, 0);
    public IntPair cropBottom = new IntPair(0, 0);
    public IntPair cropLeft = new IntPair(0, 0);
    public IntPair cropRight = new IntPair(0, 0);
    public PictureColorizer colorizer = new PictureColorizer();
    public ColorSetting colorSetting = new ColorSetting();
    public int layerIndex = 0;
    public int alignTrack = 0;
    public int alignMode = 0;
    public GuideTable geometry = new GuideTable();
    public FillStyle fillStyle = new FillStyle();
    public LineFormat lineStyle = new LineFormat();
    /**
     * Effect styles, null until a getter creates them; the copy constructor and copyFields
     * deep-copy them while copyEffectStyles shares them.
     */
    private LineFormat shadowStyle = null;
    private LineFormat glowStyle = null;
    private LineFormat reflectionStyle = null;
    private LineFormat softEdgeStyle = null;
    private LineFormat scene3dStyle = null;
    private ShapeEffect3D effect3d = null;
    /**
     * Raw bytes of an animated image and their count; copies duplicate the bytes only when the
     * size is nonzero and the buffer present, else both are cleared.
     */
    public byte[] animatedImageBuf = null;
    public int animatedImageSize = 0;
    public int pendingCount = 0;
    /**
     * Chooses the coordinate system: when true, scaleX and scaleY map valueRefs from the
     * formatVersionX/Y frame into the available width and height, scaleAngle converts 60000ths of
     * a degree to 65536ths, and drawRectPath rotates before mirroring. hasLegacyGeometry and
     * useDrawingMLPreset switch it as a side effect.
     */
    public boolean isCustomGeometry = false;
    public int paintMode;
    public int stretchMode;
    public boolean flagged;
    public boolean allowRender = true;
    /**
     * Top-left of the shape on the page in drawing units; draw branches move it to the centre by
     * adding halfSize and copy it back from a saved point afterwards.
     */
    public PrecisePoint position = new PrecisePoint(0, 0);
    /**
     * Alternate top-left used for the quarter-turn case: the page visibility test and box extent
     * use it with the diagonal size, and text baselines use it when isRotatedQuarter holds.
     */
    public PrecisePoint secondaryPosition = new PrecisePoint(0, 0);
    /**
     * While true, textInsetOrigin adds the insets and text rectangle start to the origin and then
     * clears it, so a later call returns the origin unchanged until something sets it again.
     */
    public boolean layoutPending = true;
    /**
     * Colour keys resolved through callbacks when the shape is drawn: A for the line colour, B for
     * the fill colour, C for the second fill colour; -1 means no key.
     */
    public int colorKeyB = -1;
    public int colorKeyC = -1;
    public int colorKeyA = -1;
    /**
     * Integer to Integer map from a colour value or colour key to a replacement key; copies get
     * their own HashMap with the same entries.
     */
    public HashMap colorRemap = null;
    /**
     * Multipliers applied to the integer frame by drawShape, layoutBounds and the relative branch
     * of getCenter.
     */
    public double scaleFactorX = 1.0;
    public double scaleFactorY = 1.0;
    public CallbackHandler callbacks = null;
    /**
     * Reset by drawRectPath and set by strokePath after its first stroke, so arrow heads are drawn
     * at most once per drawRectPath call even when several sub paths are stroked.
     */
    private boolean arrowsDone = false;
    /**
     * Current pathTracer point at the start of the arrow's last segment; strokePath uses it as the
     * origin for relative end segments and for the end direction of a straight line.
     */
    private PrecisePoint arrowPoint = new PrecisePoint(0, 0);
    /**
     * Flip inherited from an enclosing group; every place that mirrors toggles the shape's own
     * flip with it, so a flipped shape in a flipped group is drawn unflipped.
     */
    private boolean groupFlipV = false;
    private boolean groupFlipH = false;
    /**
     * Fractions derived in initGeometry from the first two guides for shape types 61, 62, 63 and
     * 106; they stay 0.0 for other types.
     */
    public double adjustX = 0.0;
    public double adjustY = 0.0;
    public boolean shadowApplied = false;
    public boolean reflectionApplied = false;
    /**
     * When zero or more, drawShape takes parentGroup.anchors as textCache, so parentGroup must be
     * set in that case.
     */
    public int textStartIndex = -1;
    public int storyIndex = -1;
    public List listCache = null;
    public int insetPadding = 0;
    public boolean ignoreLineWidth = false;
    /**
     * Set by enableBoxTransform; afterwards, at context index 1, the edge getters map the frame
     * through box and getRotationAngle adds 270 degrees.
     */
    private boolean boxTransformed = false;
    public boolean verticalText = false;
    public int shapeType;
    public int flags;
    /**
     * Integer frame edges, read through getLeft and the like, which may map them through box;
     * drawShape scales them in place by scaleFactorX/Y.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    public int textAnchor;
    public int cropIndex;
    public int groupId;
    public int shiftY;
    public int shiftX;
    /**
     * Floating frame used for drawing: getWidth and getHeight are their differences, relocate and
     * layoutBounds rebuild them from position, and drawRectPath widens a zero size to 1.
     */
    private double boundsLeft;
    private double boundsRight;
    private double boundsTop;
    private double boundsBottom;
    public int zOrder;
    public GraphicsOutput graphics;
    private PathTracer pathTracer;
    public Vector textParagraphs;
    public ImageWriter imageWriter;
    /**
     * Receives the union of drawn extents in drawShape, maps edges when boxTransformed, and must
     * be non-null whenever drawShape has text lines, since its hasOverflow flag is read.
     */
    public Box box;
    /** Distances from the surrounding text (twips) and the wrap polygon, set by DrawingParser. */
    public int wrapDistLeft;
    public int wrapDistTop;
    public int wrapDistRight;
    public int wrapDistBottom;
    public int wrapPointCount;
    public int[] wrapXs;
    public int[] wrapYs;
    /** Binary drawing properties DrawingParser records (master copy, spid, connector, position, z-order, group booleans). */
    public boolean hasMasterCopy;
    public boolean forceBg;
    public int shapeId;
    public int connectorStyle;
    public int posH, posrelH, posV, posrelV;
    public int dhgtZorder;
    public int groupFlags, groupFlags2;
    /** The slide, shape id and animation entries (or group id) of a .pptx shape with a build; nothing reads them yet. */
    public int slideIndexRef;
    public int spidRef;
    public List sectionEntries;
    public int sectionId;
    /** A second colour map a group hands on to its children unchanged; nothing fills it yet. */
    public HashMap fallbackMap;

    /**
     * Builds the shared counters array the first time any shape is constructed; the copy
     * constructor skips this, but copying requires an existing shape, so the array already exists
     * by then.
     */
    public OfficeShape()
    {
        if(counters == null)
            counters = ArrayUtils.toIntArray(keywords);
    }

    /**
     * Copies the frame, flips, insets, anchors and flags by value, duplicates colorRemap,
     * geometry, every style object and both positions through copy(), and shares graphics,
     * pathTracer, callbacks, imageWriter, box, colorizer and textParagraphs by reference. Fields
     * it does not assign, such as parentGroup, the crop pairs, colorSetting, the wrap data and the
     * arrow state, keep their initial values.
     */
    public OfficeShape(OfficeShape s3)
    {
        shapeType = s3.shapeType;
        flags = s3.flags;
        left = s3.left;
        top = s3.top;
        right = s3.right;
        bottom = s3.bottom;
        fillText = s3.fillText;
        rotation = s3.rotation;
        flipV = s3.flipV;
        flipH = s3.flipH;
        groupFlipV = s3.groupFlipV;
        groupFlipH = s3.groupFlipH;
        insetLeft = s3.insetLeft;
        insetTop = s3.insetTop;
        insetRight = s3.insetRight;
        insetBottom = s3.insetBottom;
        textAlignment = s3.textAlignment;
        pathCount = s3.pathCount;
        textAnchor = s3.textAnchor;
        wrapText = s3.wrapText;
        adj1 = s3.adj1;
        adj2 = s3.adj2;
        adj3 = s3.adj3;
        adj4 = s3.adj4;
        layerIndex = s3.layerIndex;
        textHidden = s3.textHidden;
        cropIndex = s3.cropIndex;
        groupId = s3.groupId;
        verticalAnchor = s3.verticalAnchor;
        shiftY = s3.shiftY;
        horizontalAnchor = s3.horizontalAnchor;
        shiftX = s3.shiftX;
        boundsLeft = s3.boundsLeft;
        boundsRight = s3.boundsRight;
        boundsTop = s3.boundsTop;
        boundsBottom = s3.boundsBottom;
        adjustX = s3.adjustX;
        adjustY = s3.adjustY;
        colorizer = s3.colorizer;
        zOrder = s3.zOrder;
        allowRender = s3.allowRender;
        inGroupRedraw = s3.inGroupRedraw;
        graphics = s3.graphics;
        pathTracer = s3.pathTracer;
        if(s3.colorRemap == null)
        {
            colorRemap = null;
        } else
        {
            colorRemap = new HashMap();
            colorRemap.putAll(s3.colorRemap);
        }
        if(s3.geometry == null)
            geometry = null;
        else
            geometry = s3.geometry.copy();
        if(s3.fillStyle == null)
            fillStyle = null;
        else
            fillStyle = s3.fillStyle.copy();
        if(s3.wordArt == null)
            wordArt = null;
        else
            wordArt = s3.wordArt.copy();
        if(s3.lineStyle == null)
            lineStyle = null;
        else
            lineStyle = s3.lineStyle.copy();
        if(s3.shadowStyle == null)
            shadowStyle = null;
        else
            shadowStyle = s3.shadowStyle.copy();
        if(s3.glowStyle == null)
            glowStyle = null;
        else
            glowStyle = s3.glowStyle.copy();
        if(s3.reflectionStyle == null)
            reflectionStyle = null;
        else
            reflectionStyle = s3.reflectionStyle.copy();
        if(s3.softEdgeStyle == null)
            softEdgeStyle = null;
        else
            softEdgeStyle = s3.softEdgeStyle.copy();
        if(s3.scene3dStyle == null)
            scene3dStyle = null;
        else
            scene3dStyle = s3.scene3dStyle.copy();
        if(s3.effect3d == null)
            effect3d = null;
        else
            effect3d = s3.effect3d.copy();
        textParagraphs = s3.textParagraphs;
        if(s3.position == null)
            position = null;
        else
            position = s3.position.copy();
        if(s3.secondaryPosition == null)
            secondaryPosition = null;
        else
            secondaryPosition = s3.secondaryPosition.copy();
        layoutPending = s3.layoutPending;
        scaleFactorX = s3.scaleFactorX;
        scaleFactorY = s3.scaleFactorY;
        callbacks = s3.callbacks;
        colorKeyB = s3.colorKeyB;
        colorKeyC = s3.colorKeyC;
        colorKeyA = s3.colorKeyA;
        imageWriter = s3.imageWriter;
        box = s3.box;
        isCustomGeometry = s3.isCustomGeometry;
        shadowApplied = s3.shadowApplied;
        reflectionApplied = s3.reflectionApplied;
        // The buffer is duplicated byte by byte for animatedImageSize bytes; if the source array
        // is shorter the index exception is caught, and any Exception leaves the copy with no
        // buffer and size 0 rather than failing construction.
        if(s3.animatedImageSize != 0 && s3.animatedImageBuf != null)
        {
            try
            {
                animatedImageSize = s3.animatedImageSize;
                animatedImageBuf = new byte[animatedImageSize];
                for(int i = 0; i < animatedImageSize; i++)
                    animatedImageBuf[i] = s3.animatedImageBuf[i];
            }
            catch(Exception e)
            {
                DebugLog.log(1, "!!! no memory to copy animatedImageBuf\n");
                animatedImageBuf = null;
                animatedImageSize = 0;
            }
        } else
        {
            animatedImageBuf = null;
            animatedImageSize = 0;
        }
    }

    /**
     * Same field set and copy depth as the copy constructor, written into an existing shape s2
     * from s1; this instance is not read. renderShape uses it to fill a fresh shape from the
     * callbacks' saved anchor.
     */
    public final void copyFields(OfficeShape s1, OfficeShape s2)
    {
        s2.shapeType = s1.shapeType;
        s2.flags = s1.flags;
        s2.left = s1.left;
        s2.top = s1.top;
        s2.right = s1.right;
        s2.bottom = s1.bottom;
        s2.fillText = s1.fillText;
        s2.rotation = s1.rotation;
        s2.flipV = s1.flipV;
        s2.flipH = s1.flipH;
        s2.groupFlipV = s1.groupFlipV;
        s2.groupFlipH = s1.groupFlipH;
        s2.insetLeft = s1.insetLeft;
        s2.insetTop = s1.insetTop;
        s2.insetRight = s1.insetRight;
        s2.insetBottom = s1.insetBottom;
        s2.textAlignment = s1.textAlignment;
        s2.pathCount = s1.pathCount;
        s2.textAnchor = s1.textAnchor;
        s2.wrapText = s1.wrapText;
        s2.adj1 = s1.adj1;
        s2.adj2 = s1.adj2;
        s2.adj3 = s1.adj3;
        s2.adj4 = s1.adj4;
        s2.layerIndex = s1.layerIndex;
        s2.textHidden = s1.textHidden;
        s2.cropIndex = s1.cropIndex;
        s2.groupId = s1.groupId;
        s2.verticalAnchor = s1.verticalAnchor;
        s2.shiftY = s1.shiftY;
        s2.horizontalAnchor = s1.horizontalAnchor;
        s2.shiftX = s1.shiftX;
        s2.boundsLeft = s1.boundsLeft;
        s2.boundsRight = s1.boundsRight;
        s2.boundsTop = s1.boundsTop;
        s2.boundsBottom = s1.boundsBottom;
        s2.adjustX = s1.adjustX;
        s2.adjustY = s1.adjustY;
        s2.colorizer = s1.colorizer;
        s2.zOrder = s1.zOrder;
        s2.allowRender = s1.allowRender;
        s2.inGroupRedraw = s1.inGroupRedraw;
        s2.graphics = s1.graphics;
        s2.pathTracer = s1.pathTracer;
        if(s1.colorRemap == null)
        {
            s2.colorRemap = null;
        } else
        {
            s2.colorRemap = new HashMap();
            s2.colorRemap.putAll(s1.colorRemap);
        }
        if(s1.geometry == null)
            s2.geometry = null;
        else
            s2.geometry = s1.geometry.copy();
        if(s1.fillStyle == null)
            s2.fillStyle = null;
        else
            s2.fillStyle = s1.fillStyle.copy();
        if(s1.wordArt == null)
            s2.wordArt = null;
        else
            s2.wordArt = s1.wordArt.copy();
        if(s1.lineStyle == null)
            s2.lineStyle = null;
        else
            s2.lineStyle = s1.lineStyle.copy();
        if(s1.shadowStyle == null)
            s2.shadowStyle = null;
        else
            s2.shadowStyle = s1.shadowStyle.copy();
        if(s1.glowStyle == null)
            s2.glowStyle = null;
        else
            s2.glowStyle = s1.glowStyle.copy();
        if(s1.reflectionStyle == null)
            s2.reflectionStyle = null;
        else
            s2.reflectionStyle = s1.reflectionStyle.copy();
        if(s1.softEdgeStyle == null)
            s2.softEdgeStyle = null;
        else
            s2.softEdgeStyle = s1.softEdgeStyle.copy();
        if(s1.scene3dStyle == null)
            s2.scene3dStyle = null;
        else
            s2.scene3dStyle = s1.scene3dStyle.copy();
        if(s1.effect3d == null)
            s2.effect3d = null;
        else
            s2.effect3d = s1.effect3d.copy();
        s2.textParagraphs = s1.textParagraphs;
        if(s1.position == null)
            s2.position = null;
        else
            s2.position = s1.position.copy();
        if(s1.secondaryPosition == null)
            s2.secondaryPosition = null;
        else
            s2.secondaryPosition = s1.secondaryPosition.copy();
        s2.layoutPending = s1.layoutPending;
        s2.scaleFactorX = s1.scaleFactorX;
        s2.scaleFactorY = s1.scaleFactorY;
        s2.callbacks = s1.callbacks;
        s2.colorKeyB = s1.colorKeyB;
        s2.colorKeyC = s1.colorKeyC;
        s2.colorKeyA = s1.colorKeyA;
        s2.imageWriter = s1.imageWriter;
        s2.box = s1.box;
        s2.isCustomGeometry = s1.isCustomGeometry;
        s2.shadowApplied = s1.shadowApplied;
        s2.reflectionApplied = s1.reflectionApplied;
        if(s1.animatedImageSize != 0 && s1.animatedImageBuf != null)
        {
            try
            {
                s2.animatedImageSize = s1.animatedImageSize;
                s2.animatedImageBuf = new byte[s2.animatedImageSize];
                for(int i = 0; i < s2.animatedImageSize; i++)
                    s2.animatedImageBuf[i] = s1.animatedImageBuf[i];
            }
            catch(Exception e)
            {
                DebugLog.log(1, "!!! no memory to copy animatedImageBuf\n");
                s2.animatedImageBuf = null;
                s2.animatedImageSize = 0;
            }
        } else
        {
            s2.animatedImageBuf = null;
            s2.animatedImageSize = 0;
        }
    }

    public final OfficeShape copy()
    {
        return new OfficeShape(this);
    }

    /**
     * Integer frame width at the parent group's context level; at level 1 with boxTransformed the
     * edges come from box, so the result can differ from getWidth, which uses the floating bounds.
     */
    public final int getScreenWidth()
    {
        int contextIdx = 0;
        if(parentGroup != null)
            contextIdx = parentGroup.context.level;
        return getRight(contextIdx) - getLeft(contextIdx);
    }

    public final int getScreenHeight()
    {
        int contextIdx = 0;
        if(parentGroup != null)
            contextIdx = parentGroup.context.level;
        return getBottom(contextIdx) - getTop(contextIdx);
    }

    /**
     * Floating width as seen after rotation: when isRotatedQuarter holds it returns the frame
     * height, so a 100 by 40 frame turned 90 degrees reports 40.
     */
    public final double getDiagonalWidth()
    {
        double w = boundsRight - boundsLeft;
        return !isRotatedQuarter() ? w : boundsBottom - boundsTop;
    }

    public final double getDiagonalHeight()
    {
        double h = boundsBottom - boundsTop;
        return !isRotatedQuarter() ? h : boundsRight - boundsLeft;
    }

    public final void setTextRotationOffset(int angle)
    {
        textRotation = angle;
    }

    /**
     * Fixed list of shape types whose text rectangle is scaled by the shorter side of the frame
     * rather than by the matching side, as the getText methods below apply it.
     */
    private boolean isSpecialShape()
    {
        return (shapeType == 2) || (shapeType == 10)
                || (shapeType == 11) || (shapeType == 16)
                || (shapeType == 21) || (shapeType == 84)
                || (shapeType == 97) || (shapeType == 98)
                || (shapeType == 176) || (shapeType == 185)
                || (shapeType == 186) || (shapeType >= 189 && shapeType <= 200);
    }

    /**
     * Left offset of the text rectangle in drawing units: geometry.point1X scaled from the frame
     * (formatVersionX for custom geometry, 21600 otherwise) to the shape width, or to the shorter
     * side for special preset types. Example: point1X 2160, frame 21600, width 200 gives 20. The
     * diagonal form reads point1Y against the rotated width, since a quarter turn exchanges the
     * axes; a zero frame yields 0.
     */
    public final double getTextStartX(boolean diagonal)
    {
        double dim = 0.0D;
        double shapeDim = 0.0D;
        if(isCustomGeometry)
            dim = geometry.formatVersionX;
        else
            dim = 21600D;
        shapeDim = Math.min(getWidth(), getHeight());
        if(isCustomGeometry || !isSpecialShape())
            shapeDim = getWidth();
        if(diagonal)
        {
            double dim2 = Math.min(getDiagonalWidth(), getDiagonalHeight());
            if(isCustomGeometry || !isSpecialShape())
                dim2 = getDiagonalWidth();
            return dim != 0.0D ? (geometry.point1Y * dim2) / dim : 0.0D;
        } else
        {
            return dim != 0.0D ? (geometry.point1X * shapeDim) / dim : 0.0D;
        }
    }

    /**
     * Top offset of the text rectangle, the vertical counterpart of getTextStartX: point1Y scaled
     * to the height, or point1X against the rotated height in the diagonal form. Example: point1Y
     * 5400, frame 21600, height 100 gives 25.
     */
    public final double getTextStartY(boolean diagonal)
    {
        double dim = 0.0D;
        double shapeDim = 0.0D;
        if(isCustomGeometry)
            dim = geometry.formatVersionY;
        else
            dim = 21600D;
        shapeDim = Math.min(getWidth(), getHeight());
        if(isCustomGeometry || !isSpecialShape())
            shapeDim = getHeight();
        if(diagonal)
        {
            double dim2 = Math.min(getDiagonalWidth(), getDiagonalHeight());
            if(isCustomGeometry || !isSpecialShape())
                dim2 = getDiagonalHeight();
            return dim != 0.0D ? (geometry.point1X * dim2) / dim : 0.0D;
        } else
        {
            return dim != 0.0D ? (geometry.point1Y * shapeDim) / dim : 0.0D;
        }
    }

    /**
     * Width of the text rectangle: the shape width minus the scaled left and right margins, where
     * the right margin is frame minus point2X. Example: frame 21600, point1X 2160, point2X 19440,
     * width 200 gives 200 - 200 * 4320 / 21600 = 160.
     */
    public final double getTextEndX(boolean diagonal)
    {
        double dim = 0.0D;
        double shapeDim = 0.0D;
        if(isCustomGeometry)
            dim = geometry.formatVersionX;
        else
            dim = 21600D;
        shapeDim = Math.min(getWidth(), getHeight());
        if(isCustomGeometry || !isSpecialShape())
            shapeDim = getWidth();
        if(diagonal)
        {
            double dim2 = Math.min(getDiagonalWidth(), getDiagonalHeight());
            if(isCustomGeometry || !isSpecialShape())
                dim2 = getDiagonalWidth();
            return dim != 0.0D ? getDiagonalWidth() - (dim2 * ((dim - geometry.point2Y) + geometry.point1Y)) / dim : 0.0D;
        } else
        {
            return dim != 0.0D ? getWidth() - (shapeDim * ((dim - geometry.point2X) + geometry.point1X)) / dim : 0.0D;
        }
    }

    /**
     * Height of the text rectangle, computed like getTextEndX from point1Y and point2Y, or from
     * the X points against the diagonal height for a quarter-turned shape.
     */
    public final double getTextEndY(boolean diagonal)
    {
        double dim = 0.0D;
        double shapeDim = 0.0D;
        if(isCustomGeometry)
            dim = geometry.formatVersionY;
        else
            dim = 21600D;
        shapeDim = Math.min(getWidth(), getHeight());
        if(isCustomGeometry || !isSpecialShape())
            shapeDim = getHeight();
        if(diagonal)
        {
            double dim2 = Math.min(getDiagonalWidth(), getDiagonalHeight());
            if(isCustomGeometry || !isSpecialShape())
                dim2 = getDiagonalHeight();
            return dim != 0.0D ? getDiagonalHeight() - (dim2 * ((dim - geometry.point2X) + geometry.point1X)) / dim : 0.0D;
        } else
        {
            return dim != 0.0D ? getHeight() - (shapeDim * ((dim - geometry.point2Y) + geometry.point1Y)) / dim : 0.0D;
        }
    }

    /**
     * Resolves a fill color that refers to another color of this shape and
     * applies the darken, lighten, add or subtract modification it encodes.
     */
    public final int applyBackgroundFill(int colorValue)
    {
        // Plain 24-bit colours pass through unchanged; only values with bits above the low 24 are
        // interpreted, and of those only ones with 0x10000000 set, any other high bits giving -1.
        if((~0xffffff & colorValue) != 0)
        {
            if((0x10000000 & colorValue) != 0)
            {
                // The low 16 bits hold the instruction: below 240 it is only counted and the value
                // returned as is; otherwise the low byte picks the base colour and the high byte
                // the modification.
                int instruction = colorValue & 0xffff;
                if(instruction < 240)
                {
                    counters[2]++;
                } else
                {
                    int baseColor;
                    switch(instruction & 0xff)
                    {
                    case 240:
                        baseColor = fillStyle.color;
                        break;

                    // Line colour unless the line is hidden, in which case the fill colour stands
                    // in.
                    case 241:
                        baseColor = !lineStyle.hidden ? lineStyle.color : fillStyle.color;
                        break;

                    case 242:
                        baseColor = lineStyle.color;
                        break;

                    // Without a 3D effect there is no light colour, so the encoded value itself
                    // becomes the base and is modified below.
                    case 243:
                        if(effect3d != null)
                        {
                            baseColor = effect3d.lightColor;
                            break;
                        }
                        baseColor = colorValue;
                        break;

                    case 245:
                        baseColor = fillStyle.color2;
                        break;

                    case 247:
                        baseColor = fillStyle.isVisible() ? fillStyle.color : lineStyle.color;
                        break;

                    // Unknown sources give base -1, which then goes through the chosen
                    // modification.
                    default:
                        DebugLog.logf(0, "Ignoring background instruction 0x%x\n", instruction & 0xff);
                        baseColor = -1;
                        break;
                    }
                    // Bits 16 to 23 are the modification amount; gray repeats it in all three
                    // bytes, so amount 0x10 gives 0x101010 for the add and subtract cases.
                    int amount = colorValue >> 16 & 0xff;
                    int gray = ((amount << 8) + amount << 8) + amount;
                    switch(instruction & 0xff00)
                    {
                    case 256:
                    {
                        // Darken scales each channel by amount/255, the low byte being the first
                        // channel. Example: base 0xFF8040 with amount 128 gives channels 32, 64,
                        // 128, which pack to 0x804020; amount 255 returns the base unchanged.
                        int r = baseColor & 0xff;
                        int g = baseColor >> 8 & 0xff;
                        int b = baseColor >> 16 & 0xff;
                        if(amount != 255)
                            colorValue = r * amount / 255 + (g * amount / 255 + (b * amount / 255 << 8) << 8);
                        else
                            colorValue = baseColor;
                        DebugLog.logf(0, "Darken with 0x%X from 0x%X to 0x%X\n", amount, baseColor, colorValue);
                        break;
                    }

                    case 512:
                    {
                        // Lighten scales the inverted channels and inverts back, pulling each
                        // toward 0xFF. Example: base 0x000000 with amount 128 inverts to 0xFFFFFF,
                        // scales to 0x808080 and returns 0x7F7F7F.
                        int inverted = 16777215 - baseColor;
                        int r = inverted & 0xff;
                        int g = inverted >> 8 & 0xff;
                        int b = inverted >> 16 & 0xff;
                        if(amount != 255)
                        {
                            int scaledR = r * amount / 255;
                            int scaledG = g * amount / 255;
                            colorValue = 16777215 - (((b * amount / 255 << 8) + scaledG << 8) + scaledR);
                        } else
                        {
                            colorValue = baseColor;
                        }
                        DebugLog.logf(0, "Lighten with 0x%X from 0x%X to 0x%X\n", amount, baseColor, colorValue);
                        break;
                    }

                    // Add, subtract and reverse subtract act on the packed colour as one integer
                    // rather than per channel.
                    case 768:
                        colorValue = baseColor + gray;
                        break;

                    case 1024:
                        colorValue = baseColor - gray;
                        break;

                    case 1280:
                        colorValue = gray - baseColor;
                        break;

                    default:
                        DebugLog.logf(0, "Ignoring background modification 0x%x\n", instruction & 0xff00);
                        colorValue = baseColor;
                        break;
                    }
                }
            } else
            {
                DebugLog.logf(0, "Unrecognized Fill Flag = 0x%x\n", colorValue);
                colorValue = -1;
            }
        }
        return colorValue;
    }

    /**
     * For each line, replaces the style's colorIndex with the mapped key when colorRemap has an
     * entry for its colorKey, then lets callbacks resolve the font colour; a null vector does
     * nothing.
     */
    private void remapFillIds(Vector lines)
    {
        if(lines != null)
        {
            for(int i = 0; i < lines.size(); i++)
            {
                LineBox lineText = (LineBox)lines.elementAt(i);
                if(colorRemap != null && colorRemap.get(new Integer(lineText.style.colorKey)) != null)
                    lineText.style.colorIndex = ((Integer)colorRemap.get(new Integer(lineText.style.colorKey))).intValue();
                if(callbacks != null)
                    callbacks.resolveFontColor(lineText.style);
            }
        }
    }

    /**
     * True only for the type range drawShape sends to wordArt.renderText, and only when WordArt
     * data is attached.
     */
    public final boolean isWordArt()
    {
        return wordArt != null && shapeType >= 136 && shapeType <= 175;
    }

    /**
     * Tells whether the shape is drawn by the path interpreter in drawRectPath. The parameter
     * hides the field of the same name, and it must not be negative. When the preset table B
     * accepts the type, isCustomGeometry is cleared as a side effect, so any caller, hasTextRect
     * included, can switch the shape to preset units. A binary type table B lacks is set to the
     * DrawingML preset instead (useDrawingMLPreset).
     */
    private boolean hasLegacyGeometry(int shapeType)
    {
        boolean result = false;
        // Custom geometry below type 247 consults table A first: flag 1 accepts at once, anything
        // else falls through to the table B check with result set.
        if(isCustomGeometry && shapeType < 247)
        {
            if(PresetFlagsA.flags[shapeType] == 1)
                return true;
            result = true;
        }
        // Custom geometry at type 247 or above is rejected here, before any table is indexed.
        if(isCustomGeometry && !result)
            return false;
        // Table B is only consulted below type 203.
        if(shapeType >= 203)
            return false;
        if(PresetFlagsB.flags[shapeType] == 1)
        {
            // A table B hit makes the shape a preset shape, so later scaling and angle conversion
            // use preset units.
            isCustomGeometry = false;
            return true;
        } else
        if(!isCustomGeometry && hasDrawingMLPreset(shapeType))
        {
            useDrawingMLPreset();
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * A binary shape type without a table B geometry is drawn with the DrawingML preset of the
     * same number (GeometryMapper numbers shared presets as the binary types, as POI's ShapeType
     * pairs them), when the shape has no path of its own. Rectangles (the plain rectangle drawn
     * anyway), lines and connectors (drawn by the line style) keep their own drawing.
     */
    private boolean hasDrawingMLPreset(int shapeType)
    {
        // Requires an empty geometry (no command pairs, formulas or parameters), so a shape
        // carrying its own path is never switched; types 0, 1, 20 and 32 to 40 are excluded.
        return shapeType > 1 && shapeType != 20 && (shapeType < 32 || shapeType > 40) && PresetFlagsA.flags[shapeType] == 1
                && geometry.pairCount == 0 && geometry.formulaCount == 0 && geometry.valueCount == 0;
    }

    /**
     * Switches the shape to custom (DrawingML) geometry and takes its adjust values from the 21600
     * frame to 100000ths, and the angle adjusts of the arc and block arc (1, 2) and of the circular
     * arrow (2 to 4) from 65536ths to 60000ths of a degree. Unset values (-1) stay unset.
     */
    private void useDrawingMLPreset()
    {
        isCustomGeometry = true;
        GuideTable g = geometry;
        int[] adjust = {g.guideLeft, g.guideTop, g.guideRight, g.guideBottom, g.guideMidX, g.guideMidY, g.guideEdgeX, g.guideEdgeY,
            g.guideSpanX, g.guideSpanY};
        for(int i = 0; i < adjust.length; i++)
        {
            boolean angle = (shapeType == 19 || shapeType == 95) && i < 2 || shapeType == 99 && i >= 1 && i <= 3;
            if(adjust[i] != -1)
                adjust[i] = (int)Math.round(angle ? adjust[i] * 60000.0 / 65536.0 : adjust[i] * 100000.0 / 21600.0);
        }
        g.guideLeft = adjust[0];
        g.guideTop = adjust[1];
        g.guideRight = adjust[2];
        g.guideBottom = adjust[3];
        g.guideMidX = adjust[4];
        g.guideMidY = adjust[5];
        g.guideEdgeX = adjust[6];
        g.guideEdgeY = adjust[7];
        g.guideSpanX = adjust[8];
        g.guideSpanY = adjust[9];
    }

    /**
     * For a visible fill of type 9 (with drawing enabled, and not an image shape) the shape is
     * drawn in three passes: once as fill type 12, then a fresh copy of the callbacks' saved
     * anchor, then again as type 13 with inGroupRedraw set. callbacks must be non-null whenever
     * such a fill is visible, and fillType stays 13 afterwards.
     */
    public final void renderShape(FlowLayout context, boolean forceFullRender)
    {
        if(fillStyle.isVisible() && fillStyle.fillType == 9 && callbacks.isDrawingEnabled() && shapeType != 75)
        {
            // Type 12 makes drawShape save "UnclippedGS" at the start and restore "ClippedGS" at
            // the end; type 13 later restores "UnclippedGS".
            fillStyle.fillType = 12;
            drawShape(context, forceFullRender);
            OfficeShape shape = new OfficeShape();
            copyFields(callbacks.getSavedAnchor(), shape);
            shape.drawShape(context, forceFullRender);
            inGroupRedraw = true;
            fillStyle.fillType = 13;
            drawShape(context, forceFullRender);
            inGroupRedraw = false;
        } else
        {
            drawShape(context, forceFullRender);
        }
    }

    private void drawShape(FlowLayout context, boolean forceFullRender)
    {
        // Angles are stored in 65536ths of a degree, so 5898240 becomes 90.0; the text rotation
        // offset is added on top.
        double baseAngle = getRotationAngle(context.context.level) / 65536D;
        double textAngle = textRotation / 65536D;
        double totalAngle = baseAngle + textAngle;
        // Draw branches move position to the shape's centre and must put it back, so the original
        // is kept here.
        PrecisePoint oldPos = PrecisePoint.copyOf(this.position);
        boolean flippedH = this.flipH;
        boolean flippedV = this.flipV;
        // A group flip toggles the shape's own flip; the two toggles below reproduce an exclusive
        // or.
        if(groupFlipH)
            if(!flippedH)
                flippedH = true;
            else
                flippedH = false;
        if(groupFlipV)
            if(!flippedV)
                flippedV = true;
            else
                flippedV = false;
        // Flag bits 0x40 and 0x80 mirror the shape as well as the flip fields.
        boolean horizontalMirror = flippedH || (flags & 0x40) != 0;
        boolean verticalMirror = flippedV || (flags & 0x80) != 0;
        boolean clipOutput = context.clipOutput;
        // The box grows to cover the secondary rectangle before the early return below, so a
        // measuring call still reports the extent. Example: box max x 50, secondary x 40, diagonal
        // width 30 makes it 70.
        if(box != null)
        {
            box.minCorner.x = Math.min(box.minCorner.x, secondaryPosition.x);
            box.minCorner.y = Math.min(box.minCorner.y, secondaryPosition.y);
            box.maxCorner.x = Math.max(box.maxCorner.x, secondaryPosition.x + getDiagonalWidth());
            box.maxCorner.y = Math.max(box.maxCorner.y, secondaryPosition.y + getDiagonalHeight());
        }
        // With forceFullRender set the shape only contributes to the box extent and nothing is
        // drawn.
        if(forceFullRender)
            return;
        // Visibility is tested on the two corners only: y passes when either corner's y lies
        // within 0..pageHeight, x likewise with pageWidth, and both must pass or the shape is
        // skipped.
        if(context.context.lastPosition != null)
        {
            double cellX = context.context.lastPosition.x;
            double cellY = context.context.lastPosition.y;
            double h = getDiagonalHeight();
            double w = getDiagonalWidth();
            PrecisePoint topLeft = new PrecisePoint(cellX + secondaryPosition.x, cellY + secondaryPosition.y);
            PrecisePoint bottomRight = new PrecisePoint(topLeft.x + w, h + topLeft.y);
            boolean yVisible = topLeft.y >= 0.0D && topLeft.y <= context.context.pageHeight || bottomRight.y >= 0.0D && bottomRight.y <= context.context.pageHeight;
            boolean xVisible = topLeft.x >= 0.0D && topLeft.x <= context.context.pageWidth || bottomRight.x >= 0.0D && bottomRight.x <= context.context.pageWidth;
            boolean insideCell = yVisible && xVisible;
            if(!insideCell)
                return;
        }
        // The integer frame is multiplied in place, so after this the edge getters return scaled
        // values.
        left = (int)(left * scaleFactorX);
        top = (int)(top * scaleFactorY);
        right = (int)(right * scaleFactorX);
        bottom = (int)(bottom * scaleFactorY);
        PrecisePoint topLeft = new PrecisePoint(boundsLeft, boundsTop);
        PrecisePoint bottomRight = new PrecisePoint(boundsRight, boundsBottom);
        // Half the floating size locates the centre from position; farCorner is the opposite
        // corner used as the end point of line shapes.
        PrecisePoint halfSize = new PrecisePoint((bottomRight.x - topLeft.x) / 2.0, (bottomRight.y - topLeft.y) / 2.0);
        PrecisePoint farCorner = new PrecisePoint(this.position.x + 2.0 * halfSize.x, this.position.y + 2.0 * halfSize.y);
        DebugLog.logf(0, "Shape=%d from LT(%d,%d)", this.shapeType, (int)topLeft.x, (int)topLeft.y);
        DebugLog.logf(0, " to RB(%d,%d)", (int)bottomRight.x, (int)bottomRight.y);
        if(this.flipH)
            DebugLog.log(0, " flipH");
        if(this.flipV)
            DebugLog.log(0, " flipV");
        if(groupFlipH)
            DebugLog.log(0, " groupFlipH");
        if(groupFlipV)
            DebugLog.log(0, " groupFlipV");
        DebugLog.logf(0, " with rot=%.2f (rotation=%.2f, grot=%.2f)\n", totalAngle, rotation / 65536D, textAngle);
        // All drawing goes to the static FlowLayout.drawTarget; the styles and a new PathTracer
        // are bound to it here because drawRectPath, fillPath and strokePath use these fields.
        this.graphics = FlowLayout.drawTarget;
        if(lineStyle == null)
            lineStyle = new LineFormat();
        if(fillStyle == null)
            fillStyle = new FillStyle();
        lineStyle.graphics = this.graphics;
        fillStyle.renderer = this.graphics;
        pathTracer = new PathTracer(this.graphics);
        lineStyle.path = pathTracer;
        fillStyle.owner = pathTracer;
        if(fillStyle.pictureScale != 65536)
            counters[0]++;
        // colorRemap is looked up by the current colour values, and matches become colour keys
        // that stay set on the shape for later draws.
        if(colorRemap != null)
        {
            if(colorRemap.get(new Integer(lineStyle.color)) != null)
                colorKeyA = ((Integer)colorRemap.get(new Integer(lineStyle.color))).intValue();
            if(colorRemap.get(new Integer(fillStyle.color)) != null)
                colorKeyB = ((Integer)colorRemap.get(new Integer(fillStyle.color))).intValue();
            if(colorRemap.get(new Integer(fillStyle.color2)) != null)
                colorKeyC = ((Integer)colorRemap.get(new Integer(fillStyle.color2))).intValue();
        }
        // Keys are resolved to colours by the callbacks and then passed through
        // applyBackgroundFill, so a resolved colour may still be a reference to another colour of
        // this shape.
        if(callbacks != null)
        {
            if(colorKeyA != -1)
                lineStyle.color = applyBackgroundFill(callbacks.resolveColor(colorKeyA));
            if(colorKeyB != -1)
                fillStyle.color = applyBackgroundFill(callbacks.resolveColor(colorKeyB));
            if(colorKeyC != -1)
                fillStyle.color2 = applyBackgroundFill(callbacks.resolveColor(colorKeyC));
        }
        // A visible shadow clears the reflection for this draw; when overwriting is allowed and
        // the effect is flipped, reflection wins and the shadow is switched off on the effect
        // itself.
        if(effect3d != null && effect3d.shadowVisible)
        {
            shadowApplied = true;
            effect3d.flipped = false;
            reflectionApplied = false;
        }
        if(ConversionConfig.allowOverwrite && effect3d != null && effect3d.flipped)
        {
            reflectionApplied = true;
            effect3d.shadowVisible = false;
            shadowApplied = false;
        }
        // Types 20 and 32 are drawn as lines, which may legitimately have zero width or height, so
        // only other types log the size warning.
        if(this.shapeType != 20 && this.shapeType != 32 && (getScreenWidth() == 0 || getScreenHeight() == 0))
            DebugLog.log(0, "Zero sized shape!\n");
        this.graphics.comment("Shape=" + new Integer(this.shapeType).toString());
        // Part of renderShape's three-pass sequence: type 12 saves the unclipped state; type 13
        // restores it and stops here unless inGroupRedraw marks the final pass.
        if(fillStyle.isVisible() && fillStyle.fillType == 12)
            this.graphics.saveGS("UnclippedGS");
        if(fillStyle.isVisible() && fillStyle.fillType == 13)
        {
            this.graphics.restoreGS("UnclippedGS");
            this.graphics.restoreRGB();
            if(!inGroupRedraw)
                return;
        }
        if(textStartIndex >= 0)
        {
            textCache = new Vector();
            textCache = parentGroup.anchors;
        }
        GraphicsOutput out = this.graphics;
        // These saves are undone by clipRestore and grestore at the end; no branch between here
        // and there returns early.
        this.graphics.gsave();
        this.graphics.newPath();
        this.graphics.clipSave();
        lineStyle.applyCapAndJoin(this);
        // pathCount is a field, so this increment stays on the shape and affects the next draw as
        // well.
        if(verticalMirror)
            pathCount += 2;
        double alignedAngle;
        // Text angle: vertical text turned a quarter uses only the quarter turns, other text adds
        // them to totalAngle, and unrotated vertical text gets 0. Example: 30 degrees with
        // pathCount 2 gives 210.
        if(verticalText && isRotatedQuarter())
            alignedAngle = pathCount % 4 * 90;
        else
        if(!verticalText)
            alignedAngle = totalAngle + pathCount % 4 * 90;
        else
            alignedAngle = 0.0D;
        // Mirrored output reverses the direction, so 210 becomes 150.
        if(clipOutput && horizontalMirror)
            alignedAngle = 360D - alignedAngle;
        // Text is aligned and rotated before the shape is painted, and only when the box reports
        // no overflow; box must be set whenever there is text.
        if(this.textParagraphs != null && this.textParagraphs.size() > 0 && !box.hasOverflow)
            drawTextIn(context, this.textParagraphs, alignedAngle, halfSize);
        if(this.textParagraphs != null && this.textParagraphs.size() > 0)
        {
            context.context.updateFieldsInLine(context, this.textParagraphs);
            // Type 24 grows its bounds to fit the text: top is the first line's y minus its
            // ascender and bottom the last line's y plus its descender, and halfSize is rebuilt
            // from the new bounds.
            if(this.shapeType == 24)
            {
                LineBox firstLine = (LineBox)this.textParagraphs.firstElement();
                LineBox lastLine = (LineBox)this.textParagraphs.lastElement();
                double textTop = firstLine.position.y - firstLine.style.ascender;
                double lastY = lastLine.position.y;
                double textBottom = lastLine.style.descender + lastY;
                if(textTop < boundsTop)
                {
                    boundsTop = textTop;
                    this.position.y = textTop;
                }
                if(textBottom > boundsBottom)
                    boundsBottom = textBottom;
                PrecisePoint newTopLeft = new PrecisePoint(boundsLeft, boundsTop);
                PrecisePoint newBottomRight = new PrecisePoint(boundsRight, boundsBottom);
                halfSize = new PrecisePoint((newBottomRight.x - newTopLeft.x) / 2D, (newBottomRight.y - newTopLeft.y) / 2D);
            }
        }
        // Type 0 is drawn by the path interpreter at the rounded centre, after the shadow or
        // reflection passes.
        if(this.shapeType == 0)
        {
            this.position = PrecisePoint.add(this.position, halfSize);
            if(effect3d != null && effect3d.shadowVisible)
            {
                // Two shadow passes, chosen by applyShadowPass with false and with true (the
                // second also when the effect uses a special shape), each rendering the effect at
                // the origin.
                if(effect3d.applyShadowPass(this, false))
                    effect3d.renderAtOrigin(totalAngle, this);
                if(effect3d.applyShadowPass(this, true) || effect3d.usesSpecialShape())
                    effect3d.renderAtOrigin(totalAngle, this);
                shadowApplied = false;
            }
            if(ConversionConfig.allowOverwrite && effect3d != null && effect3d.flipped)
            {
                effect3d.renderLayers(totalAngle, this);
                reflectionApplied = false;
            }
            int x = MetricMath.roundHalfUp(this.position.x);
            int y = MetricMath.roundHalfUp(this.position.y);
            drawRectPath(x, y, totalAngle, this);
            this.position = PrecisePoint.copyOf(oldPos);
        } else
        if(this.shapeType == 100)
        {
            this.position = PrecisePoint.add(this.position, halfSize);
            // Type 100 scales the geometry by the frame's aspect when it has a frame, then
            // evaluates formulas and resolves points before drawing. Example: 200 by 100 gives
            // minSide 100, scaleX 2.0 and scaleY 1.0, doubling geometry.width.
            double minSide = Math.min(getWidth(), getHeight());
            if(minSide != 0.0D && (this.geometry.formatVersionX != 0 || this.geometry.formatVersionY != 0))
            {
                this.geometry.scaleY = getHeight() / minSide;
                this.geometry.scaleX = getWidth() / minSide;
            } else
            {
                this.geometry.scaleY = 1.0D;
                this.geometry.scaleX = 1.0D;
            }
            this.geometry.width = (int)(this.geometry.width * this.geometry.scaleX);
            this.geometry.height = (int)(this.geometry.height * this.geometry.scaleY);
            this.geometry.evaluateFormulas(isCustomGeometry);
            this.geometry.resolvePoints(isCustomGeometry);
            if(effect3d != null && effect3d.shadowVisible)
            {
                if(effect3d.applyShadowPass(this, false))
                    effect3d.renderAtOrigin(totalAngle, this);
                if(effect3d.applyShadowPass(this, true) || effect3d.usesSpecialShape())
                    effect3d.renderAtOrigin(totalAngle, this);
                shadowApplied = false;
            }
            if(ConversionConfig.allowOverwrite && effect3d != null && effect3d.flipped)
            {
                effect3d.renderLayers(totalAngle, this);
                reflectionApplied = false;
            }
            int x = MetricMath.roundHalfUp(this.position.x);
            int y = MetricMath.roundHalfUp(this.position.y);
            drawRectPath(x, y, totalAngle, this);
            this.position = PrecisePoint.copyOf(oldPos);
            if(this.textParagraphs != null && !this.textParagraphs.isEmpty())
            {
                remapFillIds(this.textParagraphs);
                // Text is placed from the text rectangle: its top is position.y plus the start
                // offset and its bottom adds the rectangle height; a quarter-turned shape uses the
                // secondary position and diagonal offsets.
                double textTop = this.position.y + getTextStartY(false);
                double textBottom = getTextEndY(false) + textTop;
                if(isRotatedQuarter())
                {
                    double rotatedTop = secondaryPosition.y + getTextStartY(true);
                    textBottom = getTextEndY(true) + rotatedTop;
                }
                double width = getWidth();
                getHeight();
                context.paintFittedItems(this.textParagraphs, textBottom, this.fillText, false, alignedAngle, this.position, width);
            }
        } else
        if(hasLegacyGeometry(this.shapeType))
        {
            this.position = PrecisePoint.add(this.position, halfSize);
            if(effect3d != null && effect3d.shadowVisible)
            {
                if(effect3d.applyShadowPass(this, false))
                    effect3d.renderAtOrigin(totalAngle, this);
                if(effect3d.applyShadowPass(this, true) || effect3d.usesSpecialShape())
                    effect3d.renderAtOrigin(totalAngle, this);
                shadowApplied = false;
            }
            if(ConversionConfig.allowOverwrite && effect3d != null && effect3d.flipped)
            {
                effect3d.renderLayers(totalAngle, this);
                reflectionApplied = false;
            }
            int x = MetricMath.roundHalfUp(this.position.x);
            int y = MetricMath.roundHalfUp(this.position.y);
            drawRectPath(x, y, totalAngle, this);
            this.position = PrecisePoint.copyOf(oldPos);
            if(this.textParagraphs != null && !this.textParagraphs.isEmpty())
            {
                remapFillIds(this.textParagraphs);
                double textBottom = this.position.y + getTextStartY(false) + getTextEndY(false);
                double rotatedBottom = isRotatedQuarter() ? secondaryPosition.y + getTextStartY(true) + getTextEndY(true) : textBottom;
                // Vertical text in a quarter-turned shape with a text rectangle uses the bottom of
                // the rotated frame as baseline; otherwise the text rectangle bottom is used.
                double baseline = verticalText && isRotatedQuarter() && hasTextRect() ? secondaryPosition.y + getDiagonalHeight() : rotatedBottom;
                double width = getWidth();
                getHeight();
                context.paintFittedItems(this.textParagraphs, baseline, this.fillText, false, alignedAngle, this.position, width);
            }
            context.updateItems(arrowParagraphs, false);
        } else
        if(this.shapeType >= 136 && this.shapeType <= 175)
        {
            this.position = PrecisePoint.add(this.position, halfSize);
            if(wordArt != null && this.textParagraphs != null)
            {
                if(effect3d != null && effect3d.shadowVisible)
                {
                    if(effect3d.applyShadowPass(this, false))
                        effect3d.renderPath(context, totalAngle, this);
                    if(effect3d.applyShadowPass(this, true) || effect3d.usesSpecialShape())
                        effect3d.renderPath(context, totalAngle, this);
                    shadowApplied = false;
                }
                if(ConversionConfig.allowOverwrite && effect3d != null && effect3d.flipped)
                {
                    // Before the layered reflection path, an empty textOut is issued with the
                    // first line's font.
                    LineBox line = (LineBox)this.textParagraphs.elementAt(0);
                    this.graphics.textOut("", line.style.getFont(), false, 0.0D);
                    effect3d.renderLayeredPath(context, this.textParagraphs, totalAngle, this);
                    reflectionApplied = false;
                }
                wordArt.renderText(MetricMath.roundHalfUp(this.position.x), MetricMath.roundHalfUp(this.position.y), context, this.textParagraphs, this.shapeType, totalAngle, this);
            }
            this.position = PrecisePoint.copyOf(oldPos);
        } else
        {
            switch(this.shapeType)
            {
            case 20:
            case 32:
                // Line types run from the top-left to the far corner, so a flip changes which
                // diagonal the line covers only through the transform lineStyle applies.
                lineStyle.drawLine(this.position, farCorner, totalAngle, this);
                break;

            case 33:
            case 34:
            case 35:
            case 36:
                lineStyle.drawBent(this);
                break;

            case 37:
            case 38:
            case 39:
            case 40:
                lineStyle.drawCurved(this);
                break;

            case 75:
                // Image shapes size the writer to the rounded frame and set its filled and
                // outlined flags from the horizontal and vertical mirror state.
                if(this.imageWriter != null)
                {
                    this.imageWriter.boxWidth = MetricMath.roundHalfUp(getWidth());
                    this.imageWriter.boxHeight = MetricMath.roundHalfUp(getHeight());
                    ImageWriter writer = this.imageWriter;
                    int x = MetricMath.roundHalfUp(this.position.x);
                    int y = MetricMath.roundHalfUp(this.position.y);
                    writer.updateBounds(x, y, this);
                    this.imageWriter.setFilled(horizontalMirror);
                    this.imageWriter.setOutlined(verticalMirror);
                    // Quarter-turned images take their width from the diagonal height; both cases
                    // subtract the writer's scale.
                    if(isRotatedQuarter())
                        this.imageWriter.boxWidth = MetricMath.roundHalfUp(getDiagonalHeight() - this.imageWriter.scale);
                    else
                        this.imageWriter.boxHeight = MetricMath.roundHalfUp(getHeight() - this.imageWriter.scale);
                    DebugLog.logf(0, "Image width = %d height = %d (%d,%d)\n", this.imageWriter.boxWidth, this.imageWriter.boxHeight, (int)this.position.x, (int)this.position.y);
                    // For a rotated image every frame corner, and the writer's own bottom-left, is
                    // rotated about the centre into the writer's boxes; the rotated writer origin
                    // is computed but not stored.
                    if(totalAngle != 0.0D)
                    {
                        this.imageWriter.angle = (int)totalAngle;
                        PrecisePoint origin = new PrecisePoint(this.imageWriter.offsetX, this.imageWriter.offsetY);
                        PrecisePoint originBottom = new PrecisePoint(this.imageWriter.offsetX, this.imageWriter.offsetY + this.imageWriter.boundsHeight);
                        PrecisePoint cornerBottomLeft = new PrecisePoint(boundsLeft, boundsBottom);
                        PrecisePoint cornerTopLeft = new PrecisePoint(boundsLeft, boundsTop);
                        PrecisePoint cornerTopRight = new PrecisePoint(boundsRight, boundsTop);
                        PrecisePoint cornerBottomRight = new PrecisePoint(boundsRight, boundsBottom);
                        PrecisePoint center = shapeCenter(boundsLeft, boundsTop, boundsRight, boundsBottom, this.position);
                        rotatePointAround(totalAngle, center, origin);
                        this.imageWriter.outerBox = rotatePointAround(totalAngle, center, originBottom);
                        this.imageWriter.marginBox = rotatePointAround(totalAngle, center, cornerBottomLeft);
                        this.imageWriter.clipBox = rotatePointAround(totalAngle, center, cornerTopLeft);
                        this.imageWriter.paddingBox = rotatePointAround(totalAngle, center, cornerTopRight);
                        this.imageWriter.innerBox = rotatePointAround(totalAngle, center, cornerBottomRight);
                    }
                    if(effect3d != null && effect3d.shadowVisible)
                    {
                        this.position = PrecisePoint.add(this.position, halfSize);
                        if(effect3d.applyShadowPass(this, false))
                            effect3d.renderToPoint(halfSize, totalAngle, this);
                        if(effect3d.applyShadowPass(this, true) || effect3d.usesSpecialShape())
                            effect3d.renderToPoint(halfSize, totalAngle, this);
                        this.position = PrecisePoint.copyOf(oldPos);
                        shadowApplied = false;
                    }
                    if(effect3d != null && effect3d.flipped)
                    {
                        effect3d.renderLayeredPoint(halfSize, totalAngle, this);
                        reflectionApplied = false;
                    }
                    this.imageWriter.drawImage(this.position.x, this.position.y, this, FlowLayout.drawTarget);
                    // When the line is visible and output is not clipped, the border is drawn as
                    // two unfilled rectangles, the second grown by half the line width. Example:
                    // width 12700 gives lw 20, so each half size grows by 10. The fill stays
                    // disabled on fillStyle afterwards.
                    if(!clipOutput && !lineStyle.hidden)
                    {
                        fillStyle.setFillEnabled(false);
                        this.position = PrecisePoint.add(this.position, halfSize);
                        fillRect(MetricMath.roundHalfUp(this.position.x), MetricMath.roundHalfUp(this.position.y), MetricMath.roundHalfUp(halfSize.x), MetricMath.roundHalfUp(halfSize.y), totalAngle, this);
                        int lw = lineStyle.width / 635;
                        fillRect(MetricMath.roundHalfUp(this.position.x), MetricMath.roundHalfUp(this.position.y), MetricMath.roundHalfUp(halfSize.x + lw / 2.0), MetricMath.roundHalfUp(halfSize.y + lw / 2.0), totalAngle, this);
                        this.position = PrecisePoint.copyOf(oldPos);
                    }
                    if(this.textParagraphs != null && !this.textParagraphs.isEmpty())
                    {
                        remapFillIds(this.textParagraphs);
                        double posY = this.position.y;
                        // Text baseline is the bottom of the frame, rounded half up.
                        double baseline = MetricMath.roundHalfUp(halfSize.y * 2.0 + posY);
                        double width = getWidth();
                        getHeight();
                        if(context.paintFittedItems(this.textParagraphs, baseline, this.fillText, false, alignedAngle, this.position, width))
                            counters[1]++;
                    }
                    break;
                }
                // Without an image writer the shape is drawn as a plain rectangle unless the fill
                // is of type 9.
                if(fillStyle.fillType != 9)
                {
                    this.position = PrecisePoint.add(this.position, halfSize);
                    fillRect(MetricMath.roundHalfUp(this.position.x), MetricMath.roundHalfUp(this.position.y), MetricMath.roundHalfUp(halfSize.x), MetricMath.roundHalfUp(halfSize.y), totalAngle, this);
                    this.position = PrecisePoint.copyOf(oldPos);
                }
                break;

            case 202:
            {
                this.position = PrecisePoint.add(this.position, halfSize);
                if(effect3d != null && effect3d.shadowVisible)
                {
                    if(effect3d.applyShadowPass(this, false))
                        effect3d.renderToPoint(halfSize, totalAngle, this);
                    if(effect3d.applyShadowPass(this, true) || effect3d.usesSpecialShape())
                        effect3d.renderToPoint(halfSize, totalAngle, this);
                    shadowApplied = false;
                }
                if(effect3d != null && effect3d.flipped)
                {
                    effect3d.renderLayeredPoint(halfSize, totalAngle, this);
                    reflectionApplied = false;
                }
                fillRect(MetricMath.roundHalfUp(this.position.x), MetricMath.roundHalfUp(this.position.y), MetricMath.roundHalfUp(halfSize.x), MetricMath.roundHalfUp(halfSize.y), totalAngle, this);
                this.position = PrecisePoint.copyOf(oldPos);
                // Half the line width, used to keep the text clip inside the border.
                int lw = lineStyle.getLineWidth() / 2;
                // Unless fillText is set, text is clipped to the frame minus insets and half the
                // line. Example: with default insets (144 and 72 after division), lw 1 and a 400
                // wide frame, the clip starts 145 in and is 400 - 288 - 1 = 111 wide.
                if(!this.fillText)
                {
                    this.graphics.clipSave();
                    this.graphics.rectClip(this.position.x + insetLeft / 635.0 + lw, this.position.y + insetTop / 635.0 + lw, 2.0 * halfSize.x - (insetLeft + insetRight) / 635.0 - lw, 2.0 * halfSize.y - (insetTop + insetBottom) / 635.0 - lw);
                }
                if(this.textParagraphs != null && !this.textParagraphs.isEmpty())
                {
                    // Text boxes first trim images owned by overflowing lines, then remap colours
                    // and lay out from the frame bottom.
                    clipTextParagraphs(this.textParagraphs);
                    remapFillIds(this.textParagraphs);
                    double baseline = this.position.y + halfSize.y * 2.0;
                    double width = getWidth();
                    getHeight();
                    if(context.paintFittedItems(this.textParagraphs, baseline, this.fillText, false, alignedAngle, this.position, width))
                        counters[1]++;
                }
                if(!this.fillText)
                    this.graphics.clipRestore();
                context.updateItems(arrowParagraphs, true);
                break;
            }

            default:
                // WordArt attached to types 25 to 31 fills only when the line is visible.
                if(wordArt != null && this.shapeType >= 25 && this.shapeType <= 31)
                    fillStyle.setFillEnabled(!lineStyle.hidden);
                this.position = PrecisePoint.add(this.position, halfSize);
                // A rectangle is drawn when either the line or the fill shows.
                if(!lineStyle.hidden || fillStyle.isVisible())
                    fillRect(MetricMath.roundHalfUp(this.position.x), MetricMath.roundHalfUp(this.position.y), MetricMath.roundHalfUp(halfSize.x), MetricMath.roundHalfUp(halfSize.y), totalAngle, this);
                this.position = PrecisePoint.copyOf(oldPos);
                if(this.textParagraphs != null && !this.textParagraphs.isEmpty())
                {
                    remapFillIds(this.textParagraphs);
                    double posY = this.position.y;
                    double baseline = MetricMath.roundHalfUp(halfSize.y * 2.0 + posY);
                    double width = getWidth();
                    getHeight();
                    context.paintFittedItems(this.textParagraphs, baseline, this.fillText, false, alignedAngle, this.position, width);
                }
                break;
            }
        }
        this.graphics.clipRestore();
        this.graphics.grestore();
        this.graphics.restoreRGB();
        // After the first pass of a type 9 fill, "ClippedGS" is restored between saving and
        // restoring the matrix named "CTM", so the graphics state changes but the current matrix
        // is put back.
        if(fillStyle.isVisible() && fillStyle.fillType == 12)
        {
            this.graphics.saveMatrix("CTM");
            this.graphics.restoreGS("ClippedGS");
            this.graphics.restoreMatrix("CTM");
        }
        out = this.graphics;
    }

    /**
     * For each line owned by a Box whose frame has an image writer, trims that image when the line
     * reaches below the frame's bottom minus the bottom inset and half the line width. Example:
     * position.y 0, halfSize.y 100, insetBottom 45720 (72) and lw 1 give limit 127; a line at y
     * 120 with height 20 passes it and the writer gets trimBottom(120 - 127).
     */
    private void clipTextParagraphs(Vector lines)
    {
        int lw = lineStyle.getLineWidth() / 2;
        PrecisePoint topLeft = new PrecisePoint(boundsLeft, boundsTop);
        PrecisePoint bottomRight = new PrecisePoint(boundsRight, boundsBottom);
        PrecisePoint halfSize = new PrecisePoint((bottomRight.x - topLeft.x) / 2.0, (bottomRight.y - topLeft.y) / 2.0);
        for(int i = 0; i < lines.size(); i++)
        {
            LineBox line = (LineBox)lines.elementAt(i);
            if(line.owner != null)
            {
                int limit = (int)(position.y + halfSize.y * 2.0 - (insetBottom / 635 + lw));
                if(line.position.y + line.getHeight() > limit && line.owner instanceof Box)
                {
                    Box ownerBox = (Box)line.owner;
                    if(ownerBox != null && ownerBox.frame.imageWriter != null)
                        ownerBox.frame.imageWriter.trimBottom(line.position.y - limit);
                }
            }
        }
    }

    public final boolean hasText()
    {
        return textParagraphs != null && !textParagraphs.isEmpty();
    }

    /**
     * Draws a rectangle centred on (x, y) with the given half sizes; shape defaults to this. It
     * first resets shape's geometry to the whole frame with a text rectangle covering it and sets
     * the geometry scale to 1, so later text-rectangle reads see the full frame.
     */
    public final void fillRect(int x, int y, int halfWidth, int halfHeight, double angle, OfficeShape shape)
    {
        if(shape == null)
            shape = this;
        FillStyle fill = shape.fillStyle;
        LineFormat line = shape.lineStyle;
        GuideTable geom = shape.geometry;
        // Only the shape's own flips and flag bits mirror here; group flips are not applied.
        int mirrorH = !shape.flipH && (shape.flags & 0x40) == 0 ? 0 : 1;
        int mirrorV = !shape.flipV && (shape.flags & 0x80) == 0 ? 0 : 1;
        DebugLog.logf(0, "Rectangle from origin=(%d,%d)\n", x, y);
        graphics = FlowLayout.drawTarget;
        this.lineStyle.graphics = graphics;
        this.fillStyle.renderer = graphics;
        pathTracer = new PathTracer(graphics);
        this.lineStyle.path = pathTracer;
        this.fillStyle.owner = pathTracer;
        geom.originX = 0;
        geom.originY = 0;
        geom.width = MetricMath.roundHalfUp(shape.getWidth());
        geom.height = MetricMath.roundHalfUp(shape.getHeight());
        geom.point1X = geom.originX;
        geom.point1Y = geom.originY;
        geom.point2X = geom.width;
        geom.point2Y = geom.height;
        geoScaleX = 1.0;
        shape.geoScaleX = 1.0;
        geoScaleY = 1.0;
        shape.geoScaleY = 1.0;
        // Transform order is translate to the centre, mirror, then rotate, so the angle turns the
        // already mirrored rectangle.
        graphics.gsave();
        graphics.translate(x, y);
        if(mirrorH != 0)
            graphics.concat(-1.0, 0.0, 0.0, 1.0, 0.0, 0.0);
        if(mirrorV != 0)
            graphics.concat(1.0, 0.0, 0.0, -1.0, 0.0, 0.0);
        if(angle != 0.0)
            graphics.rotate(angle);
        // strokePath restores this matrix to draw arrow heads without the scale effects may add.
        graphics.saveMatrix("UnscaledCTM");
        if(shape.effect3d != null)
        {
            shape.effect3d.applyShadowMatrix(this);
            shape.effect3d.applyRotation(shape);
        }
        // Traces the outline counter to the usual reading order. Example: half sizes 50 and 20
        // visit (-50,-20), (-50,20), (50,20), (50,-20) and close.
        pathTracer.moveTo(-halfWidth, -halfHeight);
        pathTracer.relLineTo(0, halfHeight * 2);
        pathTracer.relLineTo(halfWidth * 2, 0);
        pathTracer.relLineTo(0, halfHeight * -2);
        graphics.closePath();
        // strokePath reads the arrow fields last left by drawRectPath; arrowsDone is not reset
        // here.
        if(fill.isVisible())
            fillPath(shape, -halfWidth, -halfHeight, halfWidth * 2, halfHeight * 2, graphics);
        if(!line.hidden)
            strokePath(shape, graphics);
        graphics.grestore();
    }

    /**
     * Interprets the geometry's path commands and fills and strokes each
     * sub path.
     */
    public final void drawRectPath(int x, int y, double angle, OfficeShape shape)
    {
        FillStyle fill = shape.fillStyle;
        LineFormat line = shape.lineStyle;
        GuideTable geom = shape.geometry;
        // Unlike fillRect, group flips are combined with the shape's flips here.
        boolean mirroredH = shape.flipH;
        boolean mirroredV = shape.flipV;
        if(shape.groupFlipH)
            if(!mirroredH)
                mirroredH = true;
            else
                mirroredH = false;
        if(shape.groupFlipV)
            if(!mirroredV)
                mirroredV = true;
            else
                mirroredV = false;
        int mirrorH = !mirroredH && (shape.flags & 0x40) == 0 ? 0 : 1;
        int mirrorV = !mirroredV && (shape.flags & 0x80) == 0 ? 0 : 1;
        // The path is translated so its frame centre lands on (x, y). Example: origin 0 and width
        // 21600 give centre 10800 and offset -10800, so a path x of 21600 is drawn at +10800.
        int centerX = (geom.originX + geom.width) / 2;
        int centerY = (geom.originY + geom.height) / 2;
        int offsetX = geom.originX - centerX;
        int offsetY = geom.originY - centerY;
        int pathWidth = geom.availableWidth();
        int pathHeight = geom.availableHeight();
        // Per-call reset: start command 0 lets the first drawing command mark the arrow sub path,
        // end command -1 matches nothing, and arrows may be drawn again.
        fill.shadeMode = 0;
        arrowStartCommand = 0;
        arrowEndCommand = -1;
        arrowsDone = false;
        String name = geom.name == null ? new String("(undefined)") : new String(geom.name);
        DebugLog.logf(0, "Shape " + new StringBuilder().append(name).append(isCustomGeometry ? " (XML)" : " (BIN)").toString()
                + " from origin=(%d,%d)\n", centerX, centerY);
        // A geometry with points but no commands gets a generated program: one moveTo, then lineTo
        // for the remaining points, close, end. Example: 8 values give lineCount 3 (one moveTo
        // pair and three lineTo pairs); fewer than 3 values draw nothing.
        if(geom.pairCount == 0)
        {
            if(geom.valueCount < 3)
            {
                DebugLog.log(0, "!!! No path to draw!\n");
                return;
            }
            int lineCount = geom.valueCount / 2 - 1;
            DebugLog.logf(0, "Adding path with %d lines\n", lineCount);
            graphics.comment("Autogenerated shape commands");
            geom.pairFirst = new short[4];
            geom.pairSecond = new short[4];
            geom.pairCount = 4;
            geom.pairFirst[0] = 2;
            geom.pairSecond[0] = 1;
            geom.pairFirst[1] = 0;
            geom.pairSecond[1] = (short)lineCount;
            geom.pairFirst[2] = 3;
            geom.pairSecond[2] = 0;
            geom.pairFirst[3] = 4;
            geom.pairSecond[3] = 0;
        }
        // If the program ends with command 4, the last sub path is filled and stroked inside the
        // loop; otherwise after it.
        int endsWithEnd = geom.pairFirst[geom.pairCount - 1] == 4 ? 1 : 0;
        if(geom.formulaCount > 0)
        {
            DebugLog.log(0, "Evaluated guides:");
            for(int i = 0; i < geom.formulaCount; i++)
            {
                // Values at or above the int maximum are logged as floats so the int cast does not
                // overflow.
                if(geom.formulaResults[i] < 2.147483647E09)
                    DebugLog.logf(0, " @%d=%d", i, (int)geom.formulaResults[i]);
                else
                    DebugLog.logIntFloat(" @%.0f=%.0f", i, (float)geom.formulaResults[i]);
            }
            DebugLog.log(0, "\n");
            DebugLog.log(0, "Evaluated params:");
            for(int i = 0; i < geom.valueCount; i++)
                DebugLog.logf(0, " %d", geom.valueRefs[i]);
            DebugLog.log(0, "\n");
        }
        // A zero size is widened to 1 so the scale below is not zero.
        if(shape.getWidth() == 0.0)
            boundsRight = boundsLeft + 1.0;
        if(shape.getHeight() == 0.0)
            boundsBottom = boundsTop + 1.0;
        // Scale from path units to drawing units. Example: width 200 over a path width of 21600
        // gives about 0.00926; a zero path size gives infinity and the shape is skipped.
        shape.geoScaleX = geoScaleX = shape.getWidth() / pathWidth;
        shape.geoScaleY = geoScaleY = shape.getHeight() / pathHeight;
        DebugLog.logDoubleIntDouble("geoScaleX (dw=%.2f / gw=%d) = %.5f\n", shape.getWidth(), pathWidth, geoScaleX);
        DebugLog.logDoubleIntDouble("geoScaleY (dh=%.2f / gh=%d) = %.5f\n", shape.getHeight(), pathHeight, geoScaleY);
        if(geoScaleX != 0.0 && geoScaleY != 0.0)
        {
            if(!Double.isInfinite(geoScaleX) && !Double.isInfinite(geoScaleY))
            {
                // ensureTextRect supplies a text rectangle when missing; custom frames smaller
                // than 635 store coordinates multiplied by 21600, so they are divided back here.
                ensureTextRect();
                if(geom.pointCount > 0)
                {
                    geom.point1X = geom.pointXs[0];
                    geom.point1Y = geom.pointYs[0];
                    geom.point2X = geom.pointXs[1];
                    geom.point2Y = geom.pointYs[1];
                    if(isCustomGeometry && geom.formatVersionX < 635)
                    {
                        geom.point1X /= 21600.0;
                        geom.point2X /= 21600.0;
                    }
                    if(isCustomGeometry && geom.formatVersionY < 635)
                    {
                        geom.point1Y /= 21600.0;
                        geom.point2Y /= 21600.0;
                    }
                }
                // Custom geometry records the line's cap and join in the geometry; preset geometry
                // instead imposes its priority value as the line cap.
                if(isCustomGeometry)
                {
                    geom.priority = line.capStyle;
                    geom.styleKind = line.joinStyle;
                }
                line.capStyle = geom.priority;
                line.applyCapAndJoin(shape);
                graphics.gsave();
                graphics.translate(x, y);
                // Custom geometry rotates before mirroring; preset geometry mirrors first and
                // rotates afterwards.
                if(isCustomGeometry && angle != 0.0)
                    graphics.rotate(angle);
                if(mirrorH != 0)
                    graphics.concat(-1.0, 0.0, 0.0, 1.0, 0.0, 0.0);
                if(mirrorV != 0)
                    graphics.concat(1.0, 0.0, 0.0, -1.0, 0.0, 0.0);
                if(!isCustomGeometry && angle != 0.0)
                    graphics.rotate(angle);
                // Paired with the false call after the loop.
                graphics.scaleMatrixInDrawShape(true);
                graphics.saveMatrix("UnscaledCTM");
                if(shape.effect3d != null)
                {
                    shape.effect3d.applyShadowMatrix(this);
                    shape.effect3d.applyRotation(shape);
                }
                // After this, path coordinates are drawn in geometry units.
                graphics.scale(geoScaleX, geoScaleY);
                graphics.moveTo(0, 0);
                // command starts as 4 so the first command is treated as following a sub path end;
                // param walks valueRefs, and doStroke and doFill are cleared by commands 31 and 30
                // until the next end.
                short command = 4;
                int subPathFirst = 0;
                int param = 0;
                int doStroke = 1;
                int doFill = 1;
                int subPathParam = 0;
                for(int cmd = 0; cmd < geom.pairCount; cmd++)
                {
                    short next = geom.pairFirst[cmd];
                    short count = geom.pairSecond[cmd];
                    // A stored count of 0 means the command runs once.
                    if(count == 0)
                        count = 1;
                    // A tangent arc right after a sub path end first strokes anything accumulated
                    // and starts a new path.
                    if(command == 4 && (next == 23 || next == 25))
                    {
                        if(!line.hidden && fill.strokeEnabled && doStroke != 0)
                            strokePath(shape, graphics);
                        graphics.newPath();
                    }
                    // Inside a sub path (previous command neither 4 nor 3), 22, 24 and 26 are
                    // replaced by 21, 23 and 25.
                    if(command != 4 && command != 3 && next == 22)
                        next = 21;
                    if(command != 4 && command != 3 && next == 24)
                        next = 23;
                    if(command != 4 && command != 3 && next == 26)
                        next = 25;
                    command = next;
                    for(int rep = 0; rep < count; rep++)
                    {
                        // On the final repetition of the marked end command, records its parameter
                        // index and the current point before the segment is traced, so arrowPoint
                        // is where that segment starts.
                        if(cmd == arrowEndCommand && rep == count - 1)
                        {
                            arrowEndParam = param;
                            arrowPoint = pathTracer.getCurrentPoint();
                        }
                        switch(command)
                        {
                        case 0:
                            if(arrowStartCommand == 0)
                                markArrowSubpath(geom, cmd, param);
                            // Absolute commands add the centring offset; the relative ones (10,
                            // 11, 12) do not.
                            pathTracer.lineTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                            param += 2;
                            break;

                        case 1:
                            if(arrowStartCommand == 0)
                                markArrowSubpath(geom, cmd, param);
                            pathTracer.curveTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                    scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY);
                            param += 6;
                            break;

                        case 2:
                            pathTracer.moveTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                            param += 2;
                            break;

                        case 3:
                            graphics.closePath();
                            break;

                        // End of a sub path. This records its command and parameter range for
                        // redrawPath, fills before stroking so the outline lies on top, then
                        // resets the per-sub-path flags. With strokeEnabled, the stroke and the
                        // new path are deferred so sub paths build up.
                        case 4:
                            DebugLog.log(0, "End of sub shape\n");
                            subPathStart = subPathFirst;
                            subPathEnd = cmd;
                            shape.subPathEnd = cmd;
                            subPathFirst = cmd + 1;
                            subPathParamStart = subPathParam;
                            // When this sub path was not stroked and more commands follow, the
                            // arrow mark is cleared so a later sub path can take the arrows.
                            if(cmd != geom.pairCount - 1 && doStroke == 0)
                                arrowStartCommand = 0;
                            if((fill.isVisible() || fill.strokeEnabled) && doFill != 0)
                                fillPath(shape, offsetX, offsetY, pathWidth, pathHeight, graphics);
                            doFill = 1;
                            if(!line.hidden && !fill.strokeEnabled && doStroke != 0)
                                strokePath(shape, graphics);
                            if(!fill.strokeEnabled)
                                graphics.newPath();
                            fill.shadeMode = 0;
                            doStroke = 1;
                            subPathParam = param;
                            break;

                        case 10:
                            if(arrowStartCommand == 0)
                                markArrowSubpath(geom, cmd, param);
                            pathTracer.relLineTo(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]));
                            param += 2;
                            break;

                        case 11:
                            if(arrowStartCommand == 0)
                                markArrowSubpath(geom, cmd, param);
                            pathTracer.relCurveTo(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]), scaleX(geom.valueRefs[param + 2]),
                                    scaleY(geom.valueRefs[param + 3]), scaleX(geom.valueRefs[param + 4]), scaleY(geom.valueRefs[param + 5]));
                            param += 6;
                            break;

                        case 12:
                            pathTracer.relMoveTo(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]));
                            param += 2;
                            break;

                        case 21:
                            pathTracer.lineArc(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]),
                                    scaleY(geom.valueRefs[param + 3]), scaleAngle(geom.valueRefs[param + 4]), scaleAngle(geom.valueRefs[param + 5]));
                            param += 6;
                            break;

                        case 22:
                            pathTracer.elliptical(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]),
                                    scaleY(geom.valueRefs[param + 3]), scaleAngle(geom.valueRefs[param + 4]), scaleAngle(geom.valueRefs[param + 5]));
                            param += 6;
                            // After the first repetition the command behaves as 21; 24 and 26
                            // likewise continue as 23 and 25.
                            command = 21;
                            break;

                        case 23:
                            pathTracer.tangentArc(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                    scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                    scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                            param += 8;
                            break;

                        case 24:
                            pathTracer.radialArc(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                    scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                    scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                            param += 8;
                            command = 23;
                            break;

                        case 25:
                            pathTracer.tangentArcReversed(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                    scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                    scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                            param += 8;
                            break;

                        case 26:
                            if(arrowStartCommand == 0)
                                markArrowSubpath(geom, cmd, param);
                            pathTracer.radialArcReversed(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                    scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                    scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                            param += 8;
                            command = 25;
                            break;

                        case 27:
                            pathTracer.quadArcHorizontal(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                            // Commands 27 and 28 alternate between repetitions. Example: 27 with
                            // count 3 runs horizontal, vertical, horizontal.
                            command = 28;
                            param += 2;
                            break;

                        case 28:
                            pathTracer.quadArcVertical(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                            command = 27;
                            param += 2;
                            break;

                        case 29:
                            pathTracer.quadBezierTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                    scaleY(geom.valueRefs[param + 3]) + offsetY);
                            param += 4;
                            break;

                        // A no-fill command ends accumulation for the rest of this geometry. What
                        // was accumulated is stroked first, and strokeEnabled stays false on the
                        // fill style afterwards.
                        case 30:
                            if(fill.strokeEnabled)
                            {
                                if(!line.hidden && doStroke != 0)
                                    strokePath(shape, graphics);
                                fill.strokeEnabled = false;
                            }
                            doFill = 0;
                            DebugLog.log(0, "No fill\n");
                            break;

                        // Strokes are suppressed until the sub path ends, where doStroke is set
                        // back to 1.
                        case 31:
                            doStroke = 0;
                            DebugLog.log(0, "No stroke\n");
                            break;

                        // Shade modes 1 to 4 are passed to fillPath through the fill style and
                        // reset to 0 at each sub path end.
                        case 52:
                            fill.shadeMode = 1;
                            break;

                        case 53:
                            fill.shadeMode = 2;
                            break;

                        case 54:
                            fill.shadeMode = 3;
                            break;

                        case 55:
                            fill.shadeMode = 4;
                            break;

                        case 100:
                        {
                            if(arrowStartCommand == 0)
                                markArrowSubpath(geom, cmd, param);
                            // Arc angles are stored in 60000ths of a degree; convertArcAngles
                            // corrects them for the frame's aspect and the result is passed in
                            // 65536ths. Example: 5400000 is 90 degrees, sent as 5898240.
                            PrecisePoint angles = convertArcAngles(geom, geom.valueRefs[param + 2] / 60000.0, geom.valueRefs[param + 3] / 60000.0);
                            double start = MetricMath.identity(angles.x);
                            double swing = MetricMath.identity(angles.y);
                            pathTracer.ellipticalArc(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]), (int)(start * 65536.0),
                                    (int)(swing * 65536.0));
                            param += 4;
                            break;
                        }

                        case 101:
                        {
                            double oldWidth = geom.formatVersionX;
                            double oldHeight = geom.formatVersionY;
                            geom.formatVersionX = geom.valueRefs[param];
                            geom.formatVersionY = geom.valueRefs[param + 1];
                            // When both frame sizes change and the new one is not all zero, the
                            // scale is divided by old over new. Example: 21600 to 43200 gives
                            // ratio 0.5 and doubles geoScaleX.
                            if(oldWidth != geom.formatVersionX && oldHeight != geom.formatVersionY && (geom.formatVersionX != 0 || geom.formatVersionY != 0))
                            {
                                double ratioX = oldWidth / geom.formatVersionX;
                                double ratioY = oldHeight / geom.formatVersionY;
                                shape.geoScaleX /= ratioX;
                                geoScaleX /= ratioX;
                                shape.geoScaleY /= ratioY;
                                geoScaleY /= ratioY;
                            }
                            param += 2;
                            break;
                        }

                        default:
                            // Unknown commands consume no parameters and run once.
                            count = 1;
                            break;
                        }
                    }
                }
                // No trailing end command: the last sub path is filled and stroked here.
                if(endsWithEnd == 0)
                {
                    DebugLog.log(0, "End of shape\n");
                    if((fill.isVisible() || fill.strokeEnabled) && doFill != 0)
                        fillPath(shape, offsetX, offsetY, pathWidth, pathHeight, graphics);
                    if(!line.hidden && !fill.strokeEnabled && doStroke != 0)
                        strokePath(shape, graphics);
                }
                // With strokeEnabled still set, all sub paths were collected into one path, and
                // it is stroked here once.
                if(!line.hidden && fill.strokeEnabled && doStroke != 0)
                    strokePath(shape, graphics);
                graphics.scaleMatrixInDrawShape(false);
                graphics.grestore();
            } else
            {
                DebugLog.log(0, "Warning: geoScaling is INFINITE!\n");
            }
        } else
        {
            DebugLog.log(0, "Warning: geoScaling is ZERO!\n");
        }
    }

    /**
     * Finds the arrowable segment range of the sub path containing startCommand: scans forward to
     * the next end command 4, then back to the last drawing command, stopping at startCommand.
     * Example: pairs (2,1),(0,3),(4,0) called at 1 with param 2 give start and end 1, start
     * parameter 0 (the moveTo point) and, for now, end parameter 2; drawRectPath later overwrites
     * the end on the last repetition.
     */
    private void markArrowSubpath(GuideTable geom, int startCommand, int paramIndex)
    {
        if(startCommand >= 0 && startCommand < geom.pairCount)
        {
            int i;
            for(i = startCommand; i < geom.pairCount && geom.pairFirst[i] != 4; i++)
            {
            }
            short command;
            do
            {
                i--;
                if(i == startCommand)
                    break;
                command = geom.pairFirst[i];
            } while(command != 0 && command != 10 && command != 1 && command != 11 && command != 26 && command != 100);
            this.arrowStartCommand = startCommand;
            arrowEndCommand = i;
            // The start arrow reads the point before the segment (two values back), except for
            // command 26, whose own parameters hold the start.
            arrowStartParam = geom.pairFirst[startCommand] == 26 ? paramIndex : paramIndex - 2;
            if(i == startCommand)
            {
                this.arrowEndParam = paramIndex;
                arrowPoint = pathTracer.getCurrentPoint();
            }
            DebugLog.logf(5, "Arrowable subpath start=%d end=%d\n", this.arrowStartCommand, arrowEndCommand);
            return;
        }
    }

    /**
     * Converts an arc's start and swing in degrees from clockwise to counter-clockwise, warps both
     * ends by the frame's aspect (formatVersionY / formatVersionX, 1 when the width frame is 0)
     * with atan2, and converts back, keeping the sign of each input. Example: aspect 1, start 90,
     * swing 90 give startCC 270, endCC 180, a sweep of 270 and output (90, 90).
     */
    private static PrecisePoint convertArcAngles(GuideTable geom, double start, double swing)
    {
        int positiveStart;
        if(start > 0.0)
            positiveStart = 1;
        else
            positiveStart = 0;
        int positiveSwing;
        if(swing > 0.0)
            positiveSwing = 1;
        else
            positiveSwing = 0;
        double startCC = 360.0 - start;
        if(startCC > 360.0)
            startCC -= 360.0;
        if(startCC < -360.0)
            startCC += 360.0;
        double endCC = 360.0 - (start + swing);
        if(endCC > 360.0)
            endCC -= 360.0;
        if(endCC < -360.0)
            endCC += 360.0;
        double swingCC = endCC - startCC;
        DebugLog.logf(0, "XA angles before startin=%d swingin %d, startCC=%d endCC=%d", (int)start, (int)swing, (int)startCC, (int)endCC);
        DebugLog.logf(0, " swingCC=%d\n", (int)swingCC);
        double startRadians = Math.toRadians(startCC);
        double endRadians = Math.toRadians(endCC);
        double cosStart = Math.cos(startRadians);
        double sinStart = Math.sin(startRadians);
        double cosEnd = Math.cos(endRadians);
        double sinEnd = Math.sin(endRadians);
        double aspect;
        if(geom.formatVersionX == 0)
            aspect = 1.0;
        else
            aspect = (double)geom.formatVersionY / geom.formatVersionX;
        double scaledSinStart = sinStart / aspect;
        double scaledSinEnd = sinEnd / aspect;
        // Dividing by these lengths does not change the angle atan2 returns; only the aspect
        // division bends it.
        double lengthStart = Math.sqrt(cosStart * cosStart + scaledSinStart * scaledSinStart);
        double lengthEnd = Math.sqrt(cosEnd * cosEnd + scaledSinEnd * scaledSinEnd);
        double startAtan = Math.atan2(1.0 / lengthStart * scaledSinStart, cosStart / lengthStart);
        double endAtan = Math.atan2(scaledSinEnd * (1.0 / lengthEnd), cosEnd / lengthEnd);
        double sweep = endAtan - startAtan;
        double sweepDegrees = Math.toDegrees(sweep);
        double startDegrees = Math.toDegrees(startAtan);
        double endDegrees = Math.toDegrees(endAtan);
        double startOut = 360.0 - startDegrees;
        if(startOut > 360.0)
            startOut -= 360.0;
        if(startOut < -360.0)
            startOut += 360.0;
        if(positiveStart != 0 && startOut < 0.0)
            startOut += 360.0;
        if(positiveStart == 0 && startOut > 0.0)
            startOut -= 360.0;
        double swingOut = 360.0 - Math.toDegrees(sweep);
        if(swingOut > 360.0)
            swingOut -= 360.0;
        if(swingOut < 0.0)
            swingOut += 360.0;
        if(positiveSwing != 0 && swingOut < 0.0 && swingOut > -360.0)
            swingOut += 360.0;
        if(positiveSwing == 0 && swingOut > 0.0 && swingOut < 360.0)
            swingOut -= 360.0;
        DebugLog.logf(0, "XA angles after startout=%d swingout %d, startCC=%d endCC=%d", (int)startOut, (int)swingOut, (int)startDegrees,
                (int)endDegrees);
        DebugLog.logf(0, " swingCC=%d\n", (int)sweepDegrees);
        return new PrecisePoint(startOut, swingOut);
    }

    /**
     * Returns the ellipse centre for an arc whose current point sits at its start angle: radius x
     * from the first parameter, y as a ratio of it, and the centre stepped back from the current
     * point along the start direction.
     */
    private PrecisePoint arcStartPoint(GuideTable geom, PrecisePoint current, int paramIndex)
    {
        PrecisePoint arcOrigin = new PrecisePoint(0, 0);
        PrecisePoint arcEnd = new PrecisePoint(0, 0);
        PrecisePoint angles = convertArcAngles(geom, scaleAngle(geom.valueRefs[paramIndex + 2]) / 65536.0, scaleAngle(geom.valueRefs[paramIndex + 3]) / 65536.0);
        double startAngle = 360.0 - angles.x;
        double firstAngle = angles.x;
        double endAngle = 360.0 - (angles.y + firstAngle);
        if(startAngle < -360.0)
            startAngle += 360.0;
        if(startAngle > 360.0)
            startAngle -= 360.0;
        if(endAngle < -360.0)
            endAngle += 360.0;
        double endNormalized = endAngle > 360.0 ? endAngle - 360.0 : endAngle;
        double startRadians = Math.toRadians(startAngle);
        double endRadians = Math.toRadians(endNormalized);
        double cosStart = Math.cos(startRadians);
        double sinStart = Math.sin(startRadians);
        double cosEnd = Math.cos(endRadians);
        double sinEnd = Math.sin(endRadians);
        double radiusX = scaleX(geom.valueRefs[paramIndex]);
        double ratio = scaleY(geom.valueRefs[paramIndex + 1]) / radiusX;
        double startAtan = Math.atan2(sinStart / ratio, cosStart);
        double endAtan = Math.atan2(sinEnd / ratio, cosEnd);
        double cosStartEllipse = Math.cos(startAtan);
        double sinStartEllipse = Math.sin(startAtan);
        double cosEndEllipse = Math.cos(endAtan);
        double sinEndEllipse = Math.sin(endAtan);
        arcOrigin.x = current.x - cosStartEllipse * radiusX;
        arcOrigin.y = sinStartEllipse * radiusX * ratio + current.y;
        arcEnd.x = arcOrigin.x + cosEndEllipse * radiusX;
        arcEnd.y = arcOrigin.y - sinEndEllipse * radiusX * ratio;
        return arcOrigin;
    }

    /**
     * Traces the current sub path again, used after arrow heads moved its end
     * points.
     */
    public final void redrawPath(OfficeShape shape, GraphicsOutput out)
    {
        GuideTable geom = shape.geometry;
        int centerX = (geom.originX + geom.width) / 2;
        int centerY = (geom.originY + geom.height) / 2;
        int offsetX = geom.originX - centerX;
        int offsetY = geom.originY - centerY;
        int pathWidth = geom.availableWidth();
        int pathHeight = geom.availableHeight();
        int param = this.subPathParamStart;
        short command = 4;
        DebugLog.logf(0, "Redrawing shape from origin=(%d,%d)\n", centerX, centerY);
        // Without a recorded sub path the whole frame rectangle is traced in path units.
        if(subPathEnd == 0)
        {
            out.moveTo(offsetX, offsetY);
            out.rLineTo(0, pathHeight);
            out.rLineTo(pathWidth, 0);
            out.rLineTo(0, -pathHeight);
            out.closePath();
        } else
        {
            for(int cmd = this.subPathStart; cmd < subPathEnd; cmd++)
            {
                short next = geom.pairFirst[cmd];
                short stored = geom.pairSecond[cmd];
                short count = stored == 0 ? (short)1 : stored;
                if(command == 4 && (next == 23 || next == 25))
                    out.newPath();
                if(command != 4 && command != 3 && next == 22)
                    next = 21;
                if(command != 4 && command != 3 && next == 24)
                    next = 23;
                // Same rewriting as drawRectPath: inside a sub path 26 continues as 25.
                command = command != 4 && command != 3 && next == 26 ? (short)25 : next;
                for(int rep = 0; rep < count; rep++)
                {
                    switch(command)
                    {
                    case 0:
                        pathTracer.lineTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                        param += 2;
                        break;

                    case 1:
                        pathTracer.curveTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY);
                        param += 6;
                        break;

                    case 2:
                        pathTracer.moveTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                        param += 2;
                        break;

                    case 3:
                        out.closePath();
                        break;

                    case 10:
                        pathTracer.relLineTo(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]));
                        param += 2;
                        break;

                    case 11:
                        pathTracer.relCurveTo(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]), scaleX(geom.valueRefs[param + 2]), scaleY(geom.valueRefs[param + 3]),
                                scaleX(geom.valueRefs[param + 4]), scaleY(geom.valueRefs[param + 5]));
                        param += 6;
                        break;

                    case 12:
                        pathTracer.relMoveTo(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]));
                        param += 2;
                        break;

                    case 21:
                        pathTracer.lineArc(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]),
                                scaleY(geom.valueRefs[param + 3]), scaleAngle(geom.valueRefs[param + 4]), scaleAngle(geom.valueRefs[param + 5]));
                        param += 6;
                        break;

                    case 22:
                        pathTracer.elliptical(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]),
                                scaleY(geom.valueRefs[param + 3]), scaleAngle(geom.valueRefs[param + 4]), scaleAngle(geom.valueRefs[param + 5]));
                        param += 6;
                        command = 21;
                        break;

                    case 23:
                        pathTracer.tangentArc(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                        param += 8;
                        break;

                    case 24:
                        pathTracer.radialArc(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                        param += 8;
                        command = 23;
                        break;

                    case 25:
                        pathTracer.tangentArcReversed(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                        param += 8;
                        break;

                    case 26:
                        pathTracer.radialArcReversed(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                scaleY(geom.valueRefs[param + 3]) + offsetY, scaleX(geom.valueRefs[param + 4]) + offsetX, scaleY(geom.valueRefs[param + 5]) + offsetY,
                                scaleX(geom.valueRefs[param + 6]) + offsetX, scaleY(geom.valueRefs[param + 7]) + offsetY);
                        param += 8;
                        command = 25;
                        break;

                    case 27:
                        pathTracer.quadArcHorizontal(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                        command = 28;
                        param += 2;
                        break;

                    case 28:
                        pathTracer.quadArcVertical(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY);
                        command = 27;
                        param += 2;
                        break;

                    case 29:
                        pathTracer.quadBezierTo(scaleX(geom.valueRefs[param]) + offsetX, scaleY(geom.valueRefs[param + 1]) + offsetY, scaleX(geom.valueRefs[param + 2]) + offsetX,
                                scaleY(geom.valueRefs[param + 3]) + offsetY);
                        param += 4;
                        break;

                    case 100:
                    {
                        PrecisePoint angles = convertArcAngles(geom, geom.valueRefs[param + 2] / 60000.0, geom.valueRefs[param + 3] / 60000.0);
                        double start = angles.x;
                        double swing = angles.y;
                        pathTracer.ellipticalArc(scaleX(geom.valueRefs[param]), scaleY(geom.valueRefs[param + 1]), (int)(start * 65536.0),
                                (int)(swing * 65536.0));
                        param += 4;
                        break;
                    }

                    case 101:
                    {
                        double oldWidth = geom.formatVersionX;
                        double oldHeight = geom.formatVersionY;
                        geom.formatVersionX = geom.valueRefs[param];
                        geom.formatVersionY = geom.valueRefs[param + 1];
                        if(oldWidth != geom.formatVersionX && oldHeight != geom.formatVersionY && (geom.formatVersionX != 0 || geom.formatVersionY != 0))
                        {
                            double ratioX = oldWidth / geom.formatVersionX;
                            double ratioY = oldHeight / geom.formatVersionY;
                            shape.geoScaleX /= ratioX;
                            geoScaleX /= ratioX;
                            shape.geoScaleY /= ratioY;
                            geoScaleY /= ratioY;
                        }
                        param += 2;
                        break;
                    }

                    default:
                        break;
                    }
                }
            }
        }
    }

    /**
     * Maps a path x from the custom frame to the available width, truncating. Example: available
     * width 21600, frame 100000 and value 50000 give 10800; a zero frame gives 0 and preset values
     * pass through.
     */
    public final int scaleX(int value)
    {
        if(isCustomGeometry)
        {
            if(geometry.formatVersionX == 0)
                value = 0;
            else
                value = (int)(value * ((double)geometry.availableWidth() / geometry.formatVersionX));
        }
        return value;
    }

    /**
     * Inverse of scaleX, used to write moved arrow end points back into valueRefs in frame units.
     */
    private int unscaleX(int value)
    {
        if(isCustomGeometry)
        {
            if(geometry.formatVersionX == 0)
                value = 0;
            else
                value = (int)(value / ((double)geometry.availableWidth() / geometry.formatVersionX));
        }
        return value;
    }

    public final int scaleY(int value)
    {
        if(isCustomGeometry)
        {
            if(geometry.formatVersionY == 0)
                value = 0;
            else
                value = (int)(value * ((double)geometry.availableHeight() / geometry.formatVersionY));
        }
        return value;
    }

    private int unscaleY(int value)
    {
        if(isCustomGeometry)
        {
            if(geometry.formatVersionY == 0)
                value = 0;
            else
                value = (int)(value / ((double)geometry.availableHeight() / geometry.formatVersionY));
        }
        return value;
    }

    /**
     * Custom angles are in 60000ths of a degree and the factor is 65536/60000, so 5400000 becomes
     * 5898240; preset angles pass through.
     */
    private int scaleAngle(int value)
    {
        return isCustomGeometry ? (int)(value * 1.0922666666666667) : value;
    }

    /**
     * Clips to the current path (closed first for type 0) and lets the fill style paint the given
     * rectangle inside it; the save and restore keep the clip from leaking to the stroke.
     */
    public final void fillPath(OfficeShape shape, int x, int y, int width, int height, GraphicsOutput out)
    {
        DebugLog.log(0, "Filling Shape\n");
        out.gsave();
        if(shapeType == 0)
            out.closePath();
        out.clip();
        shape.fillStyle.paint(shape, x, y, width, height, out);
        out.grestore();
    }

    /**
     * Strokes the current path. Arrow heads are drawn first and the path end
     * points are pulled back temporarily so the line does not poke through them.
     */
    private void strokePath(OfficeShape shape, GraphicsOutput out)
    {
        DebugLog.log(0, "Stroking Shape\n");
        LineFormat line = shape.lineStyle;
        GuideTable geom = shape.geometry;
        int centerX = (geom.originX + geom.width) / 2;
        int centerY = (geom.originY + geom.height) / 2;
        int offsetX = geom.originX - centerX;
        int offsetY = geom.originY - centerY;
        PrecisePoint startPoint = new PrecisePoint(0, 0);
        PrecisePoint endPoint = new PrecisePoint(0, 0);
        double startRadians = 0.0;
        int startParam = 0;
        // Defaults to the captured end parameter; the branches below replace it with the index of
        // the point actually moved.
        int endParam = this.arrowEndParam;
        PrecisePoint startPos = new PrecisePoint(0, 0);
        PrecisePoint endPos = new PrecisePoint(0, 0);
        // Original values of the start and end pairs; -1 marks a slot that was not changed.
        int[] savedParams = {-1, -1, -1, -1};
        int pairedPoint = 0;
        int savedPairX = 0;
        int savedPairY = 0;
        out.gsave();
        double startDegrees;
        int modified;
        double endDegrees;
        double endRadians;
        startArrow:
        {
            // The start arrow is drawn only once per drawRectPath call and only when the marked
            // start command is one of the drawing commands.
            if(!arrowsDone && line.startArrowType != 0)
            {
                short command = geom.pairFirst[arrowStartCommand];
                int paramIndex = this.arrowStartParam;
                if(command == 0 || command == 10 || command == 1 || command == 11 || command == 26 || command == 100)
                {
                    // Arrow heads are drawn under the unscaled matrix, so positions below are
                    // multiplied by geoScaleX/Y explicitly.
                    out.saveMatrix("CTM");
                    out.restoreMatrix("UnscaledCTM");
                    DebugLog.logf(0, "Adding start arrow comm=%d parIndex=0\n", command);
                    // For an arc, the direction is the angle from the ellipse centre to the start
                    // point plus or minus 90 degrees, by the sign of the swing value.
                    if(command == 100)
                    {
                        startPos.x = scaleX(geom.valueRefs[paramIndex]) + offsetX;
                        startPos.y = scaleY(geom.valueRefs[paramIndex + 1]) + offsetY;
                        PrecisePoint arcOrigin = arcStartPoint(geom, startPos, paramIndex + 2);
                        startDegrees = Math.toDegrees(Math.atan2((startPos.y - arcOrigin.y) * shape.geoScaleY, (startPos.x - arcOrigin.x) * shape.geoScaleX))
                                + (geom.valueRefs[paramIndex + 5] < 0 ? -90.0 : 90.0);
                        startRadians = Math.toRadians(startDegrees);
                        startParam = paramIndex;
                    } else
                    {
                        startDegrees = 0.0;
                        startParam = 0;
                    }
                    if(command == 26)
                    {
                        int midX = (geom.valueRefs[paramIndex] + geom.valueRefs[paramIndex + 2]) / 2;
                        int midY = (geom.valueRefs[paramIndex + 1] + geom.valueRefs[paramIndex + 3]) / 2;
                        double startTangent = Math.toDegrees(Math.atan2((geom.valueRefs[paramIndex + 5] - midY) * shape.geoScaleY,
                                (geom.valueRefs[paramIndex + 4] - midX) * shape.geoScaleX));
                        endRadians = Math.atan2((geom.valueRefs[paramIndex + 7] - midY) * shape.geoScaleY, (geom.valueRefs[paramIndex + 6] - midX) * shape.geoScaleX);
                        endDegrees = Math.toDegrees(endRadians);
                        startDegrees = startTangent + (endDegrees < startTangent ? -90.0 : 90.0);
                        startRadians = Math.toRadians(startDegrees);
                        startPos.x = scaleX(geom.valueRefs[paramIndex + 4]) + offsetX;
                        startPos.y = scaleY(geom.valueRefs[paramIndex + 5]) + offsetY;
                        startParam = paramIndex + 4;
                    } else
                    {
                        endRadians = 0.0;
                        endDegrees = 0.0;
                    }
                    // For lines and curves the direction runs from the stored start point toward
                    // the next point. If that step is axis-aligned and shorter than the arrow and
                    // the command repeats, the point after it is used and both points move
                    // together. Example: arrow length 10 and a step of (0, 4) switch to the
                    // following point.
                    if(command != 0 && command != 1)
                    {
                        pairedPoint = 0;
                    } else
                    {
                        double dy = geom.valueRefs[paramIndex + 3] - geom.valueRefs[paramIndex + 1];
                        double dx = geom.valueRefs[paramIndex + 2] - geom.valueRefs[paramIndex];
                        double inset = LineFormat.arrowLength(line, true);
                        if((dx == 0.0 && Math.abs(dy) < inset || dy == 0.0 && Math.abs(dx) < inset)
                                && geom.pairSecond[arrowStartCommand] > 1)
                        {
                            dy = geom.valueRefs[paramIndex + 5] - geom.valueRefs[paramIndex + 1];
                            dx = geom.valueRefs[paramIndex + 4] - geom.valueRefs[paramIndex];
                            pairedPoint = 1;
                        }
                        startRadians = Math.atan2(dy * shape.geoScaleY, dx * shape.geoScaleX);
                        startDegrees = Math.toDegrees(startRadians);
                        startPos.x = scaleX(geom.valueRefs[paramIndex]) + offsetX;
                        startPos.y = scaleY(geom.valueRefs[paramIndex + 1]) + offsetY;
                        startParam = paramIndex;
                    }
                    // Relative commands take their direction from the offset stored after the
                    // start point.
                    if(command == 10 || command == 11)
                    {
                        startRadians = Math.atan2(geom.valueRefs[paramIndex + 3] * shape.geoScaleY, geom.valueRefs[paramIndex + 2] * shape.geoScaleX);
                        startDegrees = Math.toDegrees(startRadians);
                        startPos.x = scaleX(geom.valueRefs[paramIndex]) + offsetX;
                        startPos.y = scaleY(geom.valueRefs[paramIndex + 1]) + offsetY;
                        startParam = paramIndex;
                    }
                    startPoint.x = startPos.x * shape.geoScaleX;
                    startPoint.y = startPos.y * shape.geoScaleY;
                    line.drawArrow(startPoint, startDegrees, line, true);
                    // The start point is pulled back along the direction by the arrow length so
                    // the line ends under the arrow head, then converted back to frame units and
                    // written into valueRefs. Example: preset geometry, stored x 0, offset -10800,
                    // scale 0.01 and length 10 store 1000.
                    double inset = LineFormat.arrowLength(line, true);
                    if(inset != 0.0 && command != 100)
                    {
                        startPoint.x += Math.cos(startRadians) * inset;
                        double pointY = startPoint.y;
                        startPoint.y = inset * Math.sin(startRadians) + pointY;
                        int newX = (int)Math.round(startPoint.x / shape.geoScaleX);
                        int newY = (int)Math.round(startPoint.y / shape.geoScaleY);
                        DebugLog.logf(0, "Start point modified from (%d,%d) to (%d,%d)\n", shape.geometry.valueRefs[startParam],
                                shape.geometry.valueRefs[startParam + 1], unscaleX(newX - offsetX), unscaleY(newY - offsetY));
                        savedParams[0] = shape.geometry.valueRefs[startParam];
                        savedParams[1] = shape.geometry.valueRefs[startParam + 1];
                        shape.geometry.valueRefs[startParam] = unscaleX(newX - offsetX);
                        shape.geometry.valueRefs[startParam + 1] = unscaleY(newY - offsetY);
                        if(pairedPoint != 0)
                        {
                            savedPairX = shape.geometry.valueRefs[startParam + 2];
                            savedPairY = shape.geometry.valueRefs[startParam + 3];
                            shape.geometry.valueRefs[startParam + 2] = unscaleX(newX - offsetX);
                            shape.geometry.valueRefs[startParam + 3] = unscaleY(newY - offsetY);
                        }
                        modified = 1;
                    } else
                    {
                        modified = 0;
                    }
                    out.restoreMatrix("CTM");
                    // Skips the defaults below, which apply only when no start arrow was handled.
                    break startArrow;
                }
            }
            modified = 0;
            startDegrees = 0.0;
            endDegrees = 0.0;
            endRadians = 0.0;
        }
        if(!arrowsDone && line.endArrowType != 0)
        {
            short command = geom.pairFirst[arrowEndCommand];
            int paramIndex = this.arrowEndParam;
            boolean drawable = command == 0 || command == 10 || command == 1 || command == 11 || command == 26 || command == 100;
            // The end arrow is drawn only when a command follows the end command and it is not a
            // close.
            if(drawable & (arrowEndCommand + 1 < geom.pairCount && geom.pairFirst[arrowEndCommand + 1] != 3))
            {
                out.saveMatrix("CTM");
                out.restoreMatrix("UnscaledCTM");
                DebugLog.logf(0, "Adding end arrow comm=%d at parIndex=%d\n", command, paramIndex);
                // For an arc, the end point is found on the ellipse from arrowPoint and the
                // angles, and its direction is the tangent there by the swing's sign; arcs are not
                // pulled back.
                if(command == 100)
                {
                    PrecisePoint arcOrigin = arcStartPoint(geom, this.arrowPoint, paramIndex);
                    PrecisePoint current = this.arrowPoint;
                    PrecisePoint ellipseOrigin = new PrecisePoint(0, 0);
                    endPos = new PrecisePoint(0, 0);
                    PrecisePoint angles = convertArcAngles(geom, scaleAngle(geom.valueRefs[paramIndex + 2]) / 65536.0, scaleAngle(geom.valueRefs[paramIndex + 3]) / 65536.0);
                    double startAngle = 360.0 - angles.x;
                    double firstAngle = angles.x;
                    double endAngle = 360.0 - (angles.y + firstAngle);
                    if(startAngle < -360.0)
                        startAngle += 360.0;
                    if(startAngle > 360.0)
                        startAngle -= 360.0;
                    if(endAngle < -360.0)
                        endAngle += 360.0;
                    double endNormalized = endAngle > 360.0 ? endAngle - 360.0 : endAngle;
                    double startAngleRadians = Math.toRadians(startAngle);
                    double endAngleRadians = Math.toRadians(endNormalized);
                    double cosStart = Math.cos(startAngleRadians);
                    double sinStart = Math.sin(startAngleRadians);
                    double cosEnd = Math.cos(endAngleRadians);
                    double sinEnd = Math.sin(endAngleRadians);
                    double radiusX = scaleX(geom.valueRefs[paramIndex]);
                    double ratio = scaleY(geom.valueRefs[paramIndex + 1]) / radiusX;
                    double startAtan = Math.atan2(sinStart / ratio, cosStart);
                    double endAtan = Math.atan2(sinEnd / ratio, cosEnd);
                    double cosStartEllipse = Math.cos(startAtan);
                    double sinStartEllipse = Math.sin(startAtan);
                    double cosEndEllipse = Math.cos(endAtan);
                    double sinEndEllipse = Math.sin(endAtan);
                    ellipseOrigin.x = current.x - cosStartEllipse * radiusX;
                    ellipseOrigin.y = sinStartEllipse * radiusX * ratio + current.y;
                    endPos.x = ellipseOrigin.x + cosEndEllipse * radiusX;
                    endPos.y = ellipseOrigin.y - sinEndEllipse * radiusX * ratio;
                    endDegrees = Math.toDegrees(Math.atan2((endPos.y - arcOrigin.y) * shape.geoScaleY, (endPos.x - arcOrigin.x) * shape.geoScaleX))
                            + (geom.valueRefs[paramIndex + 3] < 0 ? -90.0 : 90.0);
                    endRadians = Math.toRadians(endDegrees);
                    endParam = paramIndex + 3;
                }
                // Direction from the midpoint of the first two points to the end point, turned 90
                // degrees toward the side of the start direction.
                if(command == 26)
                {
                    int midX = (geom.valueRefs[paramIndex] + geom.valueRefs[paramIndex + 2]) / 2;
                    int midY = (geom.valueRefs[paramIndex + 1] + geom.valueRefs[paramIndex + 3]) / 2;
                    endDegrees = Math.toDegrees(Math.atan2((geom.valueRefs[paramIndex + 7] - midY) * shape.geoScaleY, (geom.valueRefs[paramIndex + 6] - midX) * shape.geoScaleX));
                    endDegrees += endDegrees < startDegrees ? -90.0 : 90.0;
                    endRadians = Math.toRadians(endDegrees);
                    endPos.x = scaleX(geom.valueRefs[paramIndex + 6]) + offsetX;
                    endPos.y = scaleY(geom.valueRefs[paramIndex + 7]) + offsetY;
                    endParam = paramIndex + 6;
                }
                // A straight line's direction runs from arrowPoint, the segment start, to its end
                // point.
                if(command == 0)
                {
                    endRadians = Math.atan2((scaleY(geom.valueRefs[paramIndex + 1]) + offsetY - this.arrowPoint.y) * shape.geoScaleY,
                            (scaleX(geom.valueRefs[paramIndex]) + offsetX - this.arrowPoint.x) * shape.geoScaleX);
                    endDegrees = Math.toDegrees(endRadians);
                    endPos.x = scaleX(geom.valueRefs[paramIndex]) + offsetX;
                    endPos.y = scaleY(geom.valueRefs[paramIndex + 1]) + offsetY;
                    endParam = paramIndex;
                }
                if(command == 1)
                {
                    endRadians = Math.atan2((geom.valueRefs[paramIndex + 5] - geom.valueRefs[paramIndex + 3]) * shape.geoScaleY,
                            (geom.valueRefs[paramIndex + 4] - geom.valueRefs[paramIndex + 2]) * shape.geoScaleX);
                    endDegrees = Math.toDegrees(endRadians);
                    endPos.x = scaleX(geom.valueRefs[paramIndex + 4]) + offsetX;
                    endPos.y = scaleY(geom.valueRefs[paramIndex + 5]) + offsetY;
                    endParam = paramIndex + 4;
                }
                if(command == 10)
                {
                    endRadians = Math.atan2(geom.valueRefs[paramIndex + 1] * shape.geoScaleY, geom.valueRefs[paramIndex] * shape.geoScaleX);
                    endDegrees = Math.toDegrees(endRadians);
                    endPos.x = this.arrowPoint.x + scaleX(geom.valueRefs[paramIndex]);
                    endPos.y = this.arrowPoint.y + scaleY(geom.valueRefs[paramIndex + 1]);
                    endParam = paramIndex;
                }
                // A relative curve's end is arrowPoint plus all three offsets, and its direction
                // follows the last offset.
                if(command == 11)
                {
                    endRadians = Math.atan2(geom.valueRefs[paramIndex + 5] * shape.geoScaleY, geom.valueRefs[paramIndex + 4] * shape.geoScaleX);
                    endDegrees = Math.toDegrees(endRadians);
                    endPos.x = this.arrowPoint.x + scaleX(geom.valueRefs[paramIndex]) + scaleX(geom.valueRefs[paramIndex + 2]) + scaleX(geom.valueRefs[paramIndex + 4]);
                    endPos.y = this.arrowPoint.y + scaleY(geom.valueRefs[paramIndex + 1]) + scaleY(geom.valueRefs[paramIndex + 3]) + scaleY(geom.valueRefs[paramIndex + 5]);
                    endParam = paramIndex + 4;
                }
                endPoint.x = endPos.x * shape.geoScaleX;
                endPoint.y = endPos.y * shape.geoScaleY;
                line.drawArrow(endPoint, endDegrees, line, false);
                double inset = LineFormat.arrowLength(line, false);
                // Pulls the end point back by the arrow length, as for the start.
                if(inset != 0.0 && command != 100)
                {
                    endPoint.x -= Math.cos(endRadians) * inset;
                    endPoint.y -= inset * Math.sin(endRadians);
                    int newX = (int)Math.round(endPoint.x / shape.geoScaleX);
                    int newY = (int)Math.round(endPoint.y / shape.geoScaleY);
                    DebugLog.logf(0, "End point modified from (%d,%d) to (%d,%d)\n", shape.geometry.valueRefs[endParam], shape.geometry.valueRefs[endParam + 1],
                            unscaleX(newX - offsetX), unscaleY(newY - offsetY));
                    savedParams[2] = shape.geometry.valueRefs[endParam];
                    savedParams[3] = shape.geometry.valueRefs[endParam + 1];
                    shape.geometry.valueRefs[endParam] = unscaleX(newX - offsetX);
                    shape.geometry.valueRefs[endParam + 1] = unscaleY(newY - offsetY);
                    modified = 1;
                }
                out.restoreMatrix("CTM");
            }
        }
        // Set even when no arrow was drawn, so later strokes in the same geometry skip arrows.
        arrowsDone = true;
        // The sub path is traced again with the moved points before the line style strokes it.
        if(modified != 0)
        {
            out.newPath();
            redrawPath(shape, out);
        }
        shape.lineStyle.draw(shape, out);
        // The start pair is restored, and the second pair too when pairedPoint moved two points
        // together.
        if(savedParams[0] != -1)
        {
            shape.geometry.valueRefs[startParam] = savedParams[0];
            if(pairedPoint != 0)
                shape.geometry.valueRefs[startParam + 2] = savedPairX;
        }
        if(savedParams[1] != -1)
        {
            shape.geometry.valueRefs[startParam + 1] = savedParams[1];
            if(pairedPoint != 0)
                shape.geometry.valueRefs[startParam + 3] = savedPairY;
        }
        if(savedParams[2] != -1)
            shape.geometry.valueRefs[endParam] = savedParams[2];
        if(savedParams[3] != -1)
            shape.geometry.valueRefs[endParam + 1] = savedParams[3];
        out.grestore();
    }

    /**
     * Wraps the WordArt text in one drawing item: the frame is appended first, then the
     * paragraphs, then the item end.
     */
    public static void drawWordArt(OfficeShape shape, CommandBuffer sink)
    {
        DrawingShape frame = new DrawingShape(shape);
        DebugLog.logf(2, ">Shape [drawWordArt] type=%d", shape.shapeType);
        DebugLog.logf(2, "LTRB=%d/%d/%d/%d\n", shape.getLeft(0), shape.getTop(0), shape.getRight(0), shape.getBottom(0));
        sink.appendDrawingItem(frame);
        shape.writeWordArtText(sink);
        sink.appendEndDrawingItem();
    }

    /**
     * Sets the shape's own fillText, wrapText and textAlignment, then writes one paragraph per
     * line of wordArt.text, all sharing one Paragraph and RunStyle coloured by colorKeyB. Throws
     * SeekableDataException when no font can be resolved.
     */
    public final void writeWordArtText(CommandBuffer sink)
    {
        fillText = false;
        wrapText = false;
        textAlignment = 1;
        Paragraph paragraph = new Paragraph();
        paragraph.fromWordArt = true;
        paragraph.alignMode = 1;
        RunStyle style = new RunStyle(sink.target);
        style.setFontName(wordArt.fontName);
        style.fontSize = wordArt.fontSize;
        style.bold = wordArt.bold;
        style.italic = wordArt.italic;
        style.colorKey = style.colorIndex = colorKeyB;
        if(style.getFont() == null)
            throw new SeekableDataException("Can't determine font for WordArt");
        String text = "";
        char previous = ' ';
        int i = 0;
        while(i < wordArt.text.length())
        {
            char c = wordArt.text.charAt(i);
            // Printable characters accumulate; CR or LF ends a paragraph, an LF right after CR is
            // skipped so CRLF counts once, and other control characters are dropped. Example:
            // "AB\r\nC" gives "AB" and "C".
            if(c >= ' ')
            {
                text = text + c;
            } else
            if((c == '\n' || c == '\r') && (c != '\n' || previous != '\r'))
            {
                DebugLog.log(2, ">Para [WordArt]\n");
                sink.appendParagraph(paragraph);
                DebugLog.addIndent(2, 4);
                DebugLog.logString(2, "[%s]\n", text);
                sink.appendText(text, style);
                DebugLog.addIndent(2, -4);
                sink.appendEndParagraph();
                text = "";
            }
            i++;
            previous = c;
        }
        // The trailing text is written as a final paragraph even when empty, so "AB\n" yields "AB"
        // and an empty paragraph.
        DebugLog.log(2, ">Para [WordArt]\n");
        sink.appendParagraph(paragraph);
        DebugLog.addIndent(2, 4);
        DebugLog.logString(2, "[%s]\n", text);
        sink.appendText(text, style);
        DebugLog.addIndent(2, -4);
        sink.appendEndParagraph();
    }

    /**
     * Moves the shape by target minus origin, rebuilds the floating bounds at the new position
     * with the same size, and shifts every text line by the same delta. Example: position
     * (100,50), origin (80,40) and target (0,0) move everything by (-80,-40).
     */
    public final void relocate(PrecisePoint target, PrecisePoint origin, FlowLayout context)
    {
        PrecisePoint shift = new PrecisePoint(position.x, position.y);
        position.x = target.x + (position.x - origin.x);
        position.y = target.y + (position.y - origin.y);
        secondaryPosition.x = target.x + (secondaryPosition.x - origin.x);
        secondaryPosition.y = target.y + (secondaryPosition.y - origin.y);
        double width = getWidth();
        double height = getHeight();
        boundsLeft = position.x;
        boundsTop = position.y;
        boundsRight = width + position.x;
        boundsBottom = position.y + height;
        if(this.textParagraphs != null)
        {
            shift.x = position.x - shift.x;
            shift.y = position.y - shift.y;
            Vector lines = this.textParagraphs;
            for(int i = 0; i < lines.size(); i++)
            {
                LineBox line = (LineBox)lines.elementAt(i);
                line.position = PrecisePoint.add(line.position, shift);
            }
        }
    }

    /**
     * Aligns the text lines inside the frame, then rotates them about the frame centre by angle.
     */
    private void drawTextIn(FlowLayout context, Vector lines, double angle, PrecisePoint halfSize)
    {
        double textHeight = LayoutContext.textHeight(lines, this.textAnchor);
        // Each inset is integer-divided separately, so the defaults give 144 horizontally and 144
        // vertically.
        int insetV = insetTop / 635 + insetBottom / 635;
        int insetH = insetLeft / 635 + insetRight / 635;
        double availHeight = getHeight() - insetV;
        double freeSpace = availHeight - textHeight;
        double availWidth = getWidth();
        // This call consumes layoutPending, so the inset origin is applied only on the first
        // layout.
        PrecisePoint origin = textInsetOrigin(position);
        DebugLog.logf(0, "Align/rotate text in shape: width = %d height = %d\n", getScreenWidth(), getScreenHeight());
        int size;
        if(lines != null)
            size = lines.size();
        else
            size = 0;
        // Vertical text in a quarter-turned frame swaps the available width and height.
        if(verticalText && isRotatedQuarter())
        {
            availWidth = getHeight() - insetV;
            availHeight = getWidth();
        }
        // Alignment work happens only for a nonzero textAlignment; a nonzero anchor measures free
        // space along the width.
        if(this.textAlignment != 0)
        {
            if(this.textAnchor != 0)
            {
                availHeight = getWidth();
                freeSpace = availHeight - textHeight;
            }
            // Twice the line width (after division by 635) is kept free.
            double alignHeight = availHeight - (lineStyle.width / 635 << 1);
            // A text rectangle replaces the frame sizes for alignment.
            if(hasTextRect() && !textHidden)
            {
                availWidth = getTextEndX(false);
                if(this.textAnchor == 0)
                {
                    double rectHeight = getTextEndY(false) - insetV;
                    if(verticalText && isRotatedQuarter())
                    {
                        availWidth = getTextEndY(false) - insetV;
                        rectHeight = getTextEndX(false);
                    }
                    alignHeight = rectHeight - (lineStyle.width / 635 << 1);
                    freeSpace = alignHeight - textHeight;
                } else
                {
                    alignHeight = getTextEndX(false) - insetH;
                    freeSpace = alignHeight - textHeight;
                }
            }
            DebugLog.logf(3, "Text alignment height: %.2f\n", alignHeight);
            int alignment = this.textAlignment;
            // Alignments 6 to 9 map to 0, 2, 3 and 5; the loop then reduces the value modulo 3
            // into a column. Example: 5 gives column 2.
            switch(this.textAlignment)
            {
            case 6:
                alignment = 0;
                break;

            case 7:
                alignment = 2;
                break;

            case 8:
                alignment = 3;
                break;

            case 9:
                alignment = 5;
                break;

            default:
                break;
            }
            int column;
            for(column = alignment; column > 2; column -= 3)
            {
            }
            LayoutContext.alignLines(lines, column, this.textAnchor, freeSpace);
            // For alignments 3 to 5 the widest row (lines sharing one y) is found, and its first
            // line's paragraph is switched to align mode 1 for good.
            if(alignment >= 3 && alignment <= 5)
            {
                double lineSpace = availWidth - insetH;
                double widest = 0.0;
                double lastY = -1.0;
                double widestY = -1.0;
                int count;
                if(lines != null)
                    count = lines.size();
                else
                    count = 0;
                if(count != 0)
                {
                    for(int i = 0; i < count; i++)
                    {
                        LineBox line = (LineBox)lines.elementAt(i);
                        if(line.position.y != lastY)
                        {
                            double lineWidth = LayoutContext.lineWidthAt(lines, line.position.y);
                            if(lineWidth > widest)
                            {
                                widestY = line.position.y;
                                widest = lineWidth;
                            }
                            widest = Math.max(widest, lineWidth);
                            lastY = line.position.y;
                        }
                    }
                    int widestIndex = -1;
                    int total = lines != null ? lines.size() : 0;
                    for(int i = 0; i < total; i++)
                    {
                        if(((LineBox)lines.elementAt(i)).position.y == widestY)
                            widestIndex = i;
                        if(widestIndex >= 0)
                            break;
                    }
                    if(widestIndex >= 0)
                    {
                        LineBox widestLine = (LineBox)lines.elementAt(widestIndex);
                        int oldAlignment = widestLine.paragraph.alignMode;
                        if(widestLine.paragraph.alignMode != 1)
                        {
                            widestLine.paragraph.alignMode = 1;
                            int noBullet = 0;
                            int bulletShift;
                            // A row consisting of one bullet character adds half that character's
                            // width to the shift.
                            if(widestLine.text.length() == 1)
                            {
                                char c = widestLine.text.charAt(0);
                                bulletShift = (c == '\uf075' || c == '\u2022' ? (int)widestLine.style.charWidth(c) : noBullet) / 2;
                            } else
                            {
                                bulletShift = 0;
                            }
                            // Shift is the paragraph's tab offset for the widest width, negated
                            // when the old mode was 2. A row whose first line would move left of
                            // the text origin keeps its position.
                            double shift = widestLine.paragraph.computeTabOffset(lineSpace, widest, 0.0) + bulletShift;
                            if(oldAlignment == 2)
                                shift = -shift;
                            double rowY = -1.0;
                            int keepRow = 0;
                            for(int i = 0; i < count; i++)
                            {
                                LineBox other = (LineBox)lines.elementAt(i);
                                if(other.position.y != rowY)
                                {
                                    keepRow = 0;
                                    if(other.position.x + shift < origin.x)
                                        keepRow = 1;
                                    rowY = other.position.y;
                                }
                                if(keepRow == 0)
                                    other.position.x += shift;
                            }
                        }
                    }
                }
            }
        }
        if(angle != 0.0 && size > 0)
        {
            PrecisePoint pivot = PrecisePoint.add(position, halfSize);
            DebugLog.logf(0, "Rotate text: angle = %d\n", (int)angle);
            for(int i = 0; i < size; i++)
            {
                LineBox line = (LineBox)lines.elementAt(i);
                double dx = pivot.x - line.position.x;
                double dy = pivot.y - line.position.y;
                // Avoids a division by zero in the slope.
                if(dx == 0.0)
                    dx = 1.0;
                double absX = Math.abs(dx);
                double absY = Math.abs(dy);
                double radius = (int)Math.sqrt(dx * dx + dy * dy);
                double slope = absY / absX;
                double base = 0.0;
                double lineAngle;
                if(line.position.x < pivot.x)
                {
                    double quadrant = -90.0;
                    if(line.position.y < pivot.y)
                        quadrant = -180.0;
                    double degrees = Math.toDegrees(Math.atan(slope));
                    if(line.position.y > pivot.y)
                        degrees = 90.0 - degrees;
                    lineAngle = quadrant - degrees;
                } else
                {
                    if(line.position.y < pivot.y)
                        base = -270.0;
                    double degrees = Math.toDegrees(Math.atan(slope));
                    if(line.position.y < pivot.y)
                        degrees = 90.0 - degrees;
                    lineAngle = base - degrees;
                }
                double newAngle = lineAngle - angle;
                DebugLog.logString(0, "Rotate text- %s\n", line.text);
                DebugLog.logf(0, "  @ %d,%d - radius=%d,angle = %d\n", (int)line.position.x, (int)line.position.y, (int)radius, (int)newAngle);
                PrecisePoint moved = PrecisePoint.polar(pivot, -newAngle, radius);
                DebugLog.logf(0, "  new point @ %d,%d\n", (int)moved.x, (int)moved.y);
                double moveX = moved.x - line.position.x;
                double moveY = moved.y - line.position.y;
                PrecisePoint linePos = line.position;
                linePos.x = moveX + linePos.x;
                line.position.y += moveY;
                line.rotated = true;
            }
        }
    }

    /**
     * Rotates point about center by angle degrees at the truncated integer radius, returning a new
     * point. The angle is rebuilt from atan with quadrant fixes into 0 to 360 and the sum
     * normalised into that range; a point equal to the centre gives NaN and is returned unchanged.
     * Example: offset (10,10) is 45 degrees, and angle 90 gives 135.
     */
    public static PrecisePoint rotatePointAround(double angle, PrecisePoint center, PrecisePoint point)
    {
        PrecisePoint pivot = center.copy();
        double dx = point.x - pivot.x;
        double dy = point.y - pivot.y;
        double radius = (int)Math.sqrt(dx * dx + dy * dy);
        double degrees = Math.toDegrees(Math.atan(dy / dx));
        if(!Double.isNaN(degrees))
        {
            if(!(dx >= 0.0) || !(dy >= 0.0))
            {
                if(dx < 0.0 && dy >= 0.0)
                    degrees += 180.0;
                else
                if(dx < 0.0 && dy < 0.0)
                    degrees += 180.0;
                else
                    degrees += 360.0;
            }
            double newAngle;
            for(newAngle = degrees + angle; newAngle < 0.0; newAngle += 360.0)
            {
            }
            for(; newAngle >= 360.0; newAngle -= 360.0)
            {
            }
            PrecisePoint rotated = PrecisePoint.polar(pivot, newAngle, radius);
            DebugLog.logf(0, "Rotated point = %d,%d angle = %d\n", (int)rotated.x, (int)rotated.y, (int)newAngle);
            point = new PrecisePoint(rotated.x, rotated.y);
        }
        return point;
    }

    /**
     * Swaps in the height when the absolute rotation lies in 45 to 135 or 225 to 315 degrees; the
     * angle is not reduced modulo 360 first. Example: -90 becomes 90, so the width is the frame
     * height.
     */
    public final int getRotatedWidth()
    {
        double angle = Math.abs(getRotationAngle(parentGroup != null ? parentGroup.context.level : 0) / 65536.0);
        int width = getScreenWidth();
        if(angle >= 45.0 && angle < 135.0)
            width = getScreenHeight();
        else
        if(angle >= 225.0 && angle < 315.0)
            width = getScreenHeight();
        return width;
    }

    public final int getRotatedHeight()
    {
        double angle = Math.abs(getRotationAngle(parentGroup != null ? parentGroup.context.level : 0) / 65536.0);
        int height = getScreenHeight();
        if(angle >= 45.0 && angle < 135.0)
            height = getScreenWidth();
        else
        if(angle >= 225.0 && angle < 315.0)
            height = getScreenWidth();
        return height;
    }

    /**
     * For shapes hasLegacyGeometry accepts and without text rectangle points, creates the whole
     * frame as the rectangle; custom frames smaller than 635 are stored times 21600. It then
     * copies the points into point1/point2, dividing those small frames back, so frame 1 yields
     * point2X 1.
     */
    final void ensureTextRect()
    {
        if(hasLegacyGeometry(shapeType))
        {
            if(geometry.pointCount == 0)
            {
                geometry.pointCount = 2;
                geometry.pointXs = new int[2];
                geometry.pointYs = new int[2];
                int[] rectX = geometry.pointXs;
                geometry.pointYs[0] = 0;
                rectX[0] = 0;
                if(isCustomGeometry)
                {
                    geometry.pointXs[1] = geometry.formatVersionX;
                    if(geometry.formatVersionX < 635)
                        geometry.pointXs[1] *= 21600;
                    geometry.pointYs[1] = geometry.formatVersionY;
                    if(geometry.formatVersionY < 635)
                        geometry.pointYs[1] *= 21600;
                } else
                {
                    geometry.pointXs[1] = geometry.width;
                    geometry.pointYs[1] = geometry.height;
                }
            }
            geometry.point1X = geometry.pointXs[0];
            geometry.point1Y = geometry.pointYs[0];
            geometry.point2X = geometry.pointXs[1];
            geometry.point2Y = geometry.pointYs[1];
            if(isCustomGeometry && geometry.formatVersionX < 635)
            {
                geometry.point1X /= 21600.0;
                geometry.point2X /= 21600.0;
            }
            if(isCustomGeometry && geometry.formatVersionY < 635)
            {
                geometry.point1Y /= 21600.0;
                geometry.point2Y /= 21600.0;
            }
        }
    }

    /**
     * ensureTextRect supplies two points when there are none, so this matches hasLegacyGeometry's
     * result, including its side effect on isCustomGeometry.
     */
    final boolean hasTextRect()
    {
        boolean result = false;
        if(hasLegacyGeometry(shapeType))
        {
            ensureTextRect();
            if(geometry.pointCount > 0)
                result = true;
        }
        return result;
    }

    /**
     * For shapes hasLegacyGeometry accepts and without formulas, replaces the geometry with a copy
     * of the preset table entry for the type: custom geometry from the low table below 93, high
     * (index minus 93) below 203, else extended (index minus 203); binary from low below 101, else
     * high (index minus 101). saveState on the old table must run before the swap and restoreState
     * on the new one after it.
     */
    public final void initGeometry()
    {
        if(hasLegacyGeometry(this.shapeType))
        {
            this.geometry.saveState();
            if(this.geometry.formulaCount == 0)
            {
                int type = this.shapeType;
                GuideTable current = this.geometry;
                // Types 189 to 200 switch to custom geometry with an empty frame and stop
                // accumulating strokes.
                if(type > 188 && type < 201)
                {
                    isCustomGeometry = true;
                    current.formatVersionY = 0;
                    current.formatVersionX = 0;
                    fillStyle.strokeEnabled = false;
                }
                // Type 18 is drawn with the preset for 59 and its first guide marked unset.
                if(type == 18)
                {
                    type = 59;
                    this.geometry.guideLeft = -1;
                }
                GuideTable preset;
                if(isCustomGeometry)
                {
                    if(type < 93)
                    {
                        preset = OoxmlPresetsLow.geometries[type].copy();
                    } else
                    if(type < 203)
                    {
                        GuideTable[] table = OoxmlPresetsHigh.geometries;
                        type -= 93;
                        preset = table[type].copy();
                    } else
                    {
                        GuideTable[] table = OoxmlPresetsExtended.geometries;
                        type -= 203;
                        preset = table[type].copy();
                    }
                    // A custom preset without a frame takes the screen size as its frame.
                    if(preset.formatVersionX == 0)
                        preset.formatVersionX = getScreenWidth();
                    if(preset.formatVersionY == 0)
                        preset.formatVersionY = getScreenHeight();
                    preset.scaleY = 1.0;
                    preset.scaleX = 1.0;
                } else
                {
                    if(type < 101)
                    {
                        preset = BinaryPresetsLow.geometries[type].copy();
                    } else
                    {
                        GuideTable[] table = BinaryPresetsHigh.geometries;
                        type -= 101;
                        preset = table[type].copy();
                    }
                    // Binary presets with a frame scale by aspect: 200 by 100 gives scaleX 2.0 and
                    // scaleY 1.0.
                    double minSide = Math.min(getWidth(), getHeight());
                    if(preset.formatVersionX == 0 && preset.formatVersionY == 0)
                    {
                        preset.scaleY = 1.0;
                        preset.scaleX = 1.0;
                    } else
                    {
                        preset.scaleY = getHeight() / minSide;
                        preset.scaleX = getWidth() / minSide;
                    }
                }
                this.geometry = preset;
                this.geometry.restoreState();
            } else
            {
                this.geometry.scaleX = 1.0;
                this.geometry.scaleY = 1.0;
            }
            // Formulas must be evaluated before points are resolved, for both preset and existing
            // geometry.
            this.geometry.evaluateFormulas(isCustomGeometry);
            this.geometry.resolvePoints(isCustomGeometry);
            // For types 61, 62, 63 and 106, guides inside the range give 0, guides beyond it give
            // the excess, and negative ones are kept, each divided by the range. Example: custom
            // guideLeft 70000 becomes 120000, then 20000, so adjustX is 0.2; binary 25920 gives
            // 4320 / 21600 = 0.2.
            if(this.shapeType == 61 || this.shapeType == 62 || this.shapeType == 63 || this.shapeType == 106)
            {
                double valueY;
                double valueX;
                double range;
                if(isCustomGeometry)
                {
                    valueX = this.geometry.guideLeft + 50000;
                    valueY = this.geometry.guideTop + 50000;
                    range = 100000.0;
                } else
                {
                    valueX = this.geometry.guideLeft;
                    valueY = this.geometry.guideTop;
                    range = 21600.0;
                }
                if(valueX >= 0.0 && valueX <= range)
                    valueX = 0.0;
                if(valueX > range)
                    valueX -= range;
                if(valueY >= 0.0 && valueY <= range)
                    valueY = 0.0;
                double overY = valueY > range ? valueY - range : valueY;
                adjustX = valueX / range;
                adjustY = overY / range;
            }
        }
    }

    /**
     * Returns the secondary position for vertical text in a quarter-turned frame, else the
     * primary; hasTextRect runs for its side effects on geometry and isCustomGeometry.
     */
    public final PrecisePoint getTextOrigin()
    {
        PrecisePoint primary = new PrecisePoint(position.x, position.y);
        PrecisePoint result = verticalText && isRotatedQuarter() ? new PrecisePoint(secondaryPosition.x, secondaryPosition.y) : primary;
        hasTextRect();
        return result;
    }

    /**
     * Rebuilds the floating bounds from position and the scaled integer frame; a quarter-turned
     * shape is first recentred on center, with width and height exchanged when swap is set.
     * Example: center (100,100) and a swapped 60 by 20 frame place position at (90,70).
     */
    public final void layoutBounds(boolean swap, PrecisePoint center)
    {
        int contextIdx = 0;
        if(parentGroup != null)
            contextIdx = parentGroup.context.level;
        int width = (int)((getRight(contextIdx) - getLeft(contextIdx)) * scaleFactorX);
        int height = (int)((getBottom(contextIdx) - getTop(contextIdx)) * scaleFactorY);
        if(isRotatedQuarter())
        {
            if(swap)
            {
                int tmp = width;
                width = height;
                height = tmp;
            }
            position.x = (int)(center.x - width / 2.0);
            position.y = (int)(center.y - height / 2.0);
        }
        boundsLeft = position.x;
        boundsTop = position.y;
        boundsRight = position.x + width;
        boundsBottom = position.y + height;
    }

    public final double getHeight()
    {
        return boundsBottom - boundsTop;
    }

    public final double getWidth()
    {
        return boundsRight - boundsLeft;
    }

    /**
     * parentGroup must be set. The relative form adds half the scaled frame to position; the
     * absolute form takes the frame's own centre. Example: left 10 and right 50 give half 20 with
     * integer division.
     */
    public final PrecisePoint getCenter(boolean absolute)
    {
        int contextIdx = parentGroup.context.level;
        PrecisePoint center;
        if(!absolute)
        {
            int scaledLeft = (int)(getLeft(contextIdx) * scaleFactorX);
            int scaledTop = (int)(getTop(contextIdx) * scaleFactorY);
            int scaledRight = (int)(getRight(contextIdx) * scaleFactorX);
            int scaledBottom = (int)(getBottom(contextIdx) * scaleFactorY);
            PrecisePoint corner = new PrecisePoint(scaledLeft, scaledTop);
            int midX = (scaledLeft + scaledRight) / 2;
            int midY = (scaledBottom + scaledTop) / 2;
            PrecisePoint half = PrecisePoint.subtract(new PrecisePoint(midX, midY), corner);
            double centerX = position.x + half.x;
            double centerY = position.y + half.y;
            center = new PrecisePoint(centerX, centerY);
        } else
        {
            int rectLeft = getLeft(contextIdx);
            int rectTop = getTop(contextIdx);
            PrecisePoint corner = new PrecisePoint(rectLeft, rectTop);
            int midX = (getLeft(contextIdx) + getRight(contextIdx)) / 2;
            int midY = (getTop(contextIdx) + getBottom(contextIdx)) / 2;
            PrecisePoint half = PrecisePoint.subtract(new PrecisePoint(midX, midY), corner);
            double centerX = getLeft(contextIdx) + half.x;
            double topY = getTop(contextIdx);
            double centerY = half.y + topY;
            center = new PrecisePoint(centerX, centerY);
        }
        return center;
    }

    public final int getTextRotationOffset()
    {
        return textRotation;
    }

    /**
     * Normalises the rotation into 0 to 360 degrees and reports turns near 90 or 270. Example: -90
     * becomes 270 and counts.
     */
    public final boolean isRotatedQuarter()
    {
        boolean result = false;
        double angle;
        for(angle = getRotationAngle(parentGroup != null ? parentGroup.context.level : 0) / 65536.0; angle < 0.0; angle += 360.0)
        {
        }
        for(; angle >= 360.0; angle -= 360.0)
        {
        }
        if(angle >= 45.0 && angle < 135.0)
            result = true;
        else
        if(angle >= 225.0 && angle < 315.0)
            result = true;
        return result;
    }

    /**
     * Adds half the given rectangle's size to origin, giving the centre when origin is its
     * top-left.
     */
    public static PrecisePoint shapeCenter(double left, double top, double right, double bottom, PrecisePoint origin)
    {
        PrecisePoint corner = new PrecisePoint(left, top);
        PrecisePoint half = PrecisePoint.subtract(new PrecisePoint((left + right) / 2.0, (top + bottom) / 2.0), corner);
        return new PrecisePoint(origin.x + half.x, origin.y + half.y);
    }

    public final void setGroupFlipH(boolean groupFlipH)
    {
        this.groupFlipH = groupFlipH;
    }

    public final void setGroupFlipV(boolean groupFlipV)
    {
        this.groupFlipV = groupFlipV;
    }

    public final boolean isGroupFlipH()
    {
        return groupFlipH;
    }

    public final boolean isGroupFlipV()
    {
        return groupFlipV;
    }

    /**
     * While layoutPending, moves origin to where text starts by anchor: 0 adds the left inset,
     * text start and half the line (dropped when the text start covers it); 1 goes to the right
     * edge minus right inset and half line; 2 adds left inset, text start and half line. Example:
     * anchor 0, no text rectangle, insetLeft 91440 and line width 4 add 146.
     */
    public final PrecisePoint textInsetOrigin(PrecisePoint origin)
    {
        isRotatedQuarter();
        PrecisePoint result = origin.copy();
        double halfLine = lineStyle.getLineWidth() / 2;
        double insetX = insetLeft / 635;
        if(ignoreLineWidth)
            halfLine = 0.0;
        if(layoutPending)
        {
            switch(textAnchor)
            {
            case 0:
                if(hasTextRect())
                {
                    double textX = getTextStartX(false);
                    if(textX != 0.0)
                        insetX += textX;
                    if(halfLine <= textX)
                        halfLine = 0.0;
                }
                result.x = insetX + halfLine + result.x;
                break;

            case 1:
            {
                double width = getWidth();
                double originX = result.x;
                result.x = width - (insetRight / 635 + halfLine) + originX;
                break;
            }

            case 2:
                result.x = (hasTextRect() ? insetX + getTextStartX(false) : insetX) + halfLine + result.x;
                break;

            default:
                break;
            }
            // Vertically, anchors 0 and 1 add the top inset, text start and half line; anchor 2
            // moves to the bottom minus inset and half line; other anchors leave y unchanged.
            if(textAnchor != 0 && textAnchor != 1)
            {
                if(textAnchor == 2)
                {
                    double height = getHeight();
                    double originY = result.y;
                    result.y = height - (halfLine + insetBottom / 635) + originY;
                }
            } else
            {
                double insetY = insetTop / 635;
                if(hasTextRect())
                {
                    double textY = getTextStartY(false);
                    if(textY != 0.0)
                        insetY += textY;
                }
                result.y = halfLine + insetY + result.y;
            }
            layoutPending = false;
        }
        return result;
    }

    public final void setLeft(int left)
    {
        this.left = left;
    }

    /** Moves the rectangle so that its left edge is at x, keeping its width (a drawing placed by its box). */
    public final void setOffsetX(int x)
    {
        right += x - left;
        left = x;
    }

    /** Moves the rectangle so that its top edge is at y, keeping its height. */
    public final void setOffsetY(int y)
    {
        bottom += y - top;
        top = y;
    }

    /**
     * At context index 1 after enableBoxTransform the edge comes from box, which sees all four
     * edges; otherwise the stored value.
     */
    public final int getLeft(int contextIndex)
    {
        return contextIndex == 1 && boxTransformed ? box.mapLeft(left, top, right, bottom) : left;
    }

    public final void setTop(int top)
    {
        this.top = top;
    }

    public final int getTop(int contextIndex)
    {
        return contextIndex == 1 && boxTransformed ? box.mapTop(left, top, right, bottom) : top;
    }

    public final int setRight(int right)
    {
        this.right = right;
        return right;
    }

    public final int getRight(int contextIndex)
    {
        return contextIndex == 1 && boxTransformed ? box.mapRight(left, top, right, bottom) : right;
    }

    public final int setBottom(int bottom)
    {
        this.bottom = bottom;
        return bottom;
    }

    public final int getBottom(int contextIndex)
    {
        return contextIndex == 1 && boxTransformed ? box.mapBottom(left, top, right, bottom) : bottom;
    }

    /**
     * At context index 1 after enableBoxTransform, 17694720 (270 times 65536) adds 270 degrees.
     */
    public final int getRotationAngle(int contextIndex)
    {
        return contextIndex == 1 && boxTransformed ? rotation + 17694720 : rotation;
    }

    /**
     * Each effect style getter creates its style on first request, so none of them returns null.
     */
    public final LineFormat getShadowStyle()
    {
        if(this.shadowStyle == null)
        {
            LineFormat style = this.shadowStyle;
            if(style == null)
                this.shadowStyle = new LineFormat();
            else
                this.shadowStyle = style;
        }
        return this.shadowStyle;
    }

    public final LineFormat getGlowStyle()
    {
        if(this.glowStyle == null)
        {
            LineFormat style = this.glowStyle;
            if(style == null)
                this.glowStyle = new LineFormat();
            else
                this.glowStyle = style;
        }
        return this.glowStyle;
    }

    public final LineFormat getReflectionStyle()
    {
        if(this.reflectionStyle == null)
        {
            LineFormat style = this.reflectionStyle;
            if(style == null)
                this.reflectionStyle = new LineFormat();
            else
                this.reflectionStyle = style;
        }
        return this.reflectionStyle;
    }

    public final LineFormat getSoftEdgeStyle()
    {
        if(this.softEdgeStyle == null)
        {
            LineFormat style = this.softEdgeStyle;
            if(style == null)
                this.softEdgeStyle = new LineFormat();
            else
                this.softEdgeStyle = style;
        }
        return this.softEdgeStyle;
    }

    public final LineFormat getScene3dStyle()
    {
        if(this.scene3dStyle == null)
        {
            LineFormat style = this.scene3dStyle;
            if(style == null)
                this.scene3dStyle = new LineFormat();
            else
                this.scene3dStyle = style;
        }
        return this.scene3dStyle;
    }

    /**
     * Creates the 3D effect on first request; getEffect3dOrNull reads the field without creating
     * it.
     */
    public final ShapeEffect3D getEffect3d()
    {
        if(this.effect3d == null)
        {
            ShapeEffect3D effect = this.effect3d;
            if(effect == null)
                this.effect3d = new ShapeEffect3D();
            else
                this.effect3d = effect;
        }
        return this.effect3d;
    }

    /** Takes over the shadow, glow, reflection, soft edge and 3D scene styles another shape was painted with. */
    public final void copyEffectStyles(OfficeShape from)
    {
        shadowStyle = from.shadowStyle;
        glowStyle = from.glowStyle;
        reflectionStyle = from.reflectionStyle;
        softEdgeStyle = from.softEdgeStyle;
        scene3dStyle = from.scene3dStyle;
    }

    public final void enableBoxTransform()
    {
        boxTransformed = true;
    }

    public final void setRotation(int rotation)
    {
        this.rotation = rotation;
    }

    /**
     * Mirroring exchanges the left and right (or top and bottom) crop pairs, then each pair
     * becomes a fraction: first 65535 means -(65535 - second) / 65536, else second / 65536.
     * Offsets follow from the sum and difference of each opposite pair. Example: left 0.25, right
     * 0 and width 300 give leading 100 and trailing 0.
     */
    public final void computeCropOffsets(int width, int height, PrecisePoint leadingOffset, PrecisePoint trailingOffset)
    {
        IntPair leftCrop = this.cropLeft;
        IntPair topCrop = this.cropTop;
        IntPair rightCrop = this.cropRight;
        IntPair bottomCrop = this.cropBottom;
        boolean flippedH = this.flipH;
        boolean flippedV = this.flipV;
        if(groupFlipH)
            if(!flippedH)
                flippedH = true;
            else
                flippedH = false;
        if(groupFlipV)
            if(!flippedV)
                flippedV = true;
            else
                flippedV = false;
        int mirrorH = !flippedH && (flags & 0x40) == 0 ? 0 : 1;
        if(mirrorH != 0)
        {
            IntPair saved = leftCrop.copy();
            IntPair.copyInto(rightCrop, leftCrop);
            IntPair.copyInto(saved, rightCrop);
        }
        boolean flippedH2 = this.flipH;
        boolean flippedV2 = this.flipV;
        if(groupFlipH)
            if(!flippedH2)
                flippedH2 = true;
            else
                flippedH2 = false;
        if(groupFlipV)
            if(!flippedV2)
                flippedV2 = true;
            else
                flippedV2 = false;
        if(flippedV2 || (flags & 0x80) != 0)
        {
            IntPair saved = topCrop.copy();
            IntPair.copyInto(bottomCrop, topCrop);
            IntPair.copyInto(saved, bottomCrop);
        }
        double cropL;
        if(leftCrop.first == 65535)
            cropL = -((65535 - leftCrop.second) / 65536.0);
        else
            cropL = leftCrop.second / 65536.0;
        double cropR;
        if(rightCrop.first == 65535)
            cropR = -((65535 - rightCrop.second) / 65536.0);
        else
            cropR = rightCrop.second / 65536.0;
        double cropT;
        if(topCrop.first == 65535)
            cropT = -((65535 - topCrop.second) / 65536.0);
        else
            cropT = topCrop.second / 65536.0;
        double cropB;
        if(bottomCrop.first == 65535)
            cropB = -((65535 - bottomCrop.second) / 65536.0);
        else
            cropB = bottomCrop.second / 65536.0;
        double sumH = cropL + cropR;
        double diffH = cropL - cropR;
        leadingOffset.x = (int)(width * sumH / (2.0 * (1.0 - sumH)) * (1.0 + diffH) + width * diffH / 2.0);
        trailingOffset.x = (int)(width * sumH / ((1.0 - sumH) * 2.0) * (1.0 - diffH) - diffH * width / 2.0);
        double sumV = cropT + cropB;
        double diffV = cropT - cropB;
        leadingOffset.y = (int)(height * sumV / (2.0 * (1.0 - sumV)) * (1.0 + diffV) + height * diffV / 2.0);
        trailingOffset.y = (int)(height * sumV / ((1.0 - sumV) * 2.0) * (1.0 - diffV) - diffV * height / 2.0);
    }

    /**
     * Only the second value of each pair is tested.
     */
    public final boolean isCropped()
    {
        return cropLeft.second != 0 || cropRight.second != 0 || cropBottom.second != 0 || cropTop.second != 0;
    }

    final int getHorizontalAnchor()
    {
        return horizontalAnchor == -1 ? 2 : horizontalAnchor;
    }

    final int getVerticalAnchor()
    {
        return verticalAnchor == -1 ? 2 : verticalAnchor;
    }

    public final ShapeEffect3D getEffect3dOrNull()
    {
        return effect3d;
    }

    @Override
    public final NodeInfo getImageSource()
    {
        return fillStyle;
    }

    public final boolean isIgnoreLineWidth()
    {
        return ignoreLineWidth;
    }

    public final void setIgnoreLineWidth(boolean ignoreLineWidth)
    {
        this.ignoreLineWidth = ignoreLineWidth;
    }

    /**
     * Angle in whole degrees from rotation plus text rotation; for types 13, 67 and 231, exact 90,
     * 180 or 270 pick a stored text rectangle coordinate, and any other angle gives 0. The
     * getTextStartX results are not used.
     */
    public final double getTextRectOffset(int contextIndex)
    {
        double offset = 0.0;
        double angle = getRotationAngle(contextIndex) / 65536.0 + textRotation / 65536.0;
        getTextStartX(true);
        getTextStartX(false);
        switch(shapeType)
        {
        case 13:
            switch((int)angle)
            {
            case 90:
            case 180:
                offset = geometry.pointYs[1];
                break;

            case 270:
                offset = geometry.pointXs[0];
                break;

            default:
                break;
            }
            break;

        case 67:
            switch((int)angle)
            {
            case 90:
            case 180:
                offset = geometry.pointXs[0];
                break;

            case 270:
                offset = geometry.pointYs[0];
                break;

            default:
                break;
            }
            break;

        case 231:
            switch((int)angle)
            {
            case 270:
                offset = geometry.pointYs[0];
                break;

            default:
                break;
            }
            break;

        default:
            break;
        }
        return offset;
    }

    /**
     * True only for types 67 and 231; type 13 also has offsets in getTextRectOffset but is not
     * listed here.
     */
    public final boolean hasTextRectOffset()
    {
        boolean result = false;
        switch(shapeType)
        {
        case 67:
        case 231:
            result = true;
            break;

        default:
            break;
        }
        return result;
    }

    /**
     * Fills and strokes whatever path is current on out, centred on origin plus half with
     * rotation; the geometry is reset to the level 0 frame at scale 1 so strokePath's arrow math
     * uses frame units. "UnscaledCTM" is saved for strokePath, and the path is cleared after a
     * stroke.
     */
    public final void drawBox(OfficeShape shape, PrecisePoint origin, PrecisePoint half, double angle, GraphicsOutput out)
    {
        PrecisePoint saved = origin.copy();
        PrecisePoint center = PrecisePoint.add(origin, half);
        shape.geometry.originX = 0;
        shape.geometry.originY = 0;
        shape.geometry.width = shape.getRight(0) - shape.getLeft(0);
        shape.geometry.height = shape.getBottom(0) - shape.getTop(0);
        shape.geoScaleX = 1.0;
        shape.geoScaleY = 1.0;
        out.gsave();
        out.translate(center.x, center.y);
        if(angle != 0.0)
            out.rotate(angle);
        out.saveMatrix("UnscaledCTM");
        int halfWidth = MetricMath.roundHalfUp(half.x);
        int halfHeight = MetricMath.roundHalfUp(half.y);
        if(shape.fillStyle != null && shape.fillStyle.isVisible())
            fillPath(shape, -halfWidth, -halfHeight, halfWidth * 2, halfHeight * 2, out);
        if(shape.lineStyle != null && !shape.lineStyle.hidden)
            strokePath(shape, out);
        PrecisePoint.copyOf(saved);
        out.grestore();
        if(shape.lineStyle != null && !shape.lineStyle.hidden)
            out.newPath();
    }
}
