package unnamed;

/**
 * A drawing object of a document's element stream (a picture or a text box, inline or anchored
 * with wp:anchor): its size, its position and what it is measured from, how text wraps around it,
 * its distances from the text, the part that holds its picture (imageId, a relationship id of the
 * story that names it) and, for a text box, its content. Lengths are in EMUs (914400 an inch);
 * crops are fractions of the picture.
 */
public class FloatingObject implements BoxFrameSource {

    /** getWrapType of a text box, whose content is laid out in a framed box. */
    public static final byte TEXT_BOX = 2;

    /** The text box's content; null for a picture. */
    public ElementStream content;

    /** True for an anchored (wp:anchor) object, false for one inline with the text. */
    public boolean positioned;
    public byte wrapType;
    public String imageId;

    public int width;
    public int height;
    public int x;
    public int y;
    public HRelativeFrom horizontalFrom = HRelativeFrom.COLUMN;
    public VRelativeFrom verticalFrom = VRelativeFrom.PARAGRAPH;
    /** wp:align instead of an offset: 0 none, 1 left/top, 2 center, 3 right/bottom. */
    public byte horizontalAlign;
    public byte verticalAlign;

    public int distanceTop;
    public int distanceBottom;
    public int distanceLeft;
    public int distanceRight;
    /** wrapTopAndBottom: no text stands beside the object. */
    public boolean fullWidth;
    /** False for wrapNone and behind or in front of the text, which leave the text in place. */
    public boolean addToFlow = true;

    public float cropLeft;
    public float cropRight;
    public float cropTop;
    public float cropBottom;

    public boolean border;
    public int borderColor;
    public int borderWidth = 9525;
    public boolean borderInset;
    /** False when a text box grows or shrinks to fit its text (spAutoFit). */
    public boolean fixedHeight = true;
    public int paddingLeft = 91440;
    public int paddingRight = 91440;
    public int paddingTop = 45720;
    public int paddingBottom = 45720;

    public final boolean isPositioned() {
        return positioned;
    }

    public final byte getWrapType() {
        return wrapType;
    }

    private static int toUnits(int emu, int resolution) {
        return Math.round(UnitConverter.emuToInches(emu, resolution));
    }

    public int getWidth(PageRenderer pageRenderer) {
        return toUnits(width, pageRenderer.resolution);
    }

    public int getHeight(PageRenderer pageRenderer) {
        return toUnits(height, pageRenderer.resolution);
    }

    public final int getTopMargin() {
        return distanceTop;
    }

    public final int getBottomMargin() {
        return distanceBottom;
    }

    public final int getLeftMargin() {
        return distanceLeft;
    }

    public final int getRightMargin() {
        return distanceRight;
    }

    /** The distances from the text at the given resolution. */
    public final PageMargins getMargins(int resolution) {
        PageMargins margins = new PageMargins();
        margins.left = toUnits(distanceLeft, resolution);
        margins.right = toUnits(distanceRight, resolution);
        margins.top = toUnits(distanceTop, resolution);
        margins.bottom = toUnits(distanceBottom, resolution);
        return margins;
    }

    public final boolean isFullWidth() {
        return fullWidth;
    }

    public final boolean isAddToFlow() {
        return addToFlow;
    }

    /** The crop factors, in the order the picture node takes them: left, right, top, bottom. */
    public final float getX() {
        return cropLeft;
    }

    public final float getY() {
        return cropRight;
    }

    public final float getWidth() {
        return cropTop;
    }

    public final float getHeight() {
        return cropBottom;
    }

    /**
     * Where the object stands on the current page. anchor is where its paragraph is: width the x
     * of the paragraph's line, height the paragraph's top.
     */
    public final IntRect layout(PageRenderer pageRenderer, IntDimension anchor) {
        return getBounds(pageRenderer, anchor);
    }

    @Override
    public IntRect getBounds(PageRenderer r, IntDimension anchor) {
        int w = getWidth(r);
        int h = getHeight(r);
        if (!positioned) {
            return new IntRect(anchor.width, anchor.height, w, h);
        }
        int areaStart;
        int areaEnd;
        switch (horizontalFrom) {
            case PAGE:
                areaStart = r.pageLeft;
                areaEnd = r.pageRight;
                break;
            case CHARACTER:
                areaStart = anchor.width;
                areaEnd = r.bodyRightX;
                break;
            case LEFT_MARGIN:
            case INSIDE_MARGIN:
                areaStart = r.pageLeft;
                areaEnd = r.headerWidth;
                break;
            case RIGHT_MARGIN:
            case OUTSIDE_MARGIN:
                areaStart = r.bodyRightX;
                areaEnd = r.pageRight;
                break;
            default:
                areaStart = r.headerWidth;
                areaEnd = r.bodyRightX;
                break;
        }
        int left = place(horizontalAlign, areaStart, areaEnd, w, toUnits(x, r.resolution));
        switch (verticalFrom) {
            case PAGE:
            case TOP_MARGIN:
                areaStart = r.pageTop;
                areaEnd = verticalFrom == VRelativeFrom.PAGE ? r.pageBottom : r.topMargin;
                break;
            case MARGIN:
                areaStart = r.topMargin;
                areaEnd = r.bodyBottom;
                break;
            case BOTTOM_MARGIN:
                areaStart = r.bodyBottom;
                areaEnd = r.pageBottom;
                break;
            case INSIDE_MARGIN:
            case OUTSIDE_MARGIN:
                areaStart = r.pageTop;
                areaEnd = r.pageBottom;
                break;
            default:
                areaStart = anchor.height;
                areaEnd = r.bodyBottom;
                break;
        }
        int top = place(verticalAlign, areaStart, areaEnd, h, toUnits(y, r.resolution));
        return new IntRect(left, top, w, h);
    }

    private static int place(byte align, int start, int end, int size, int offset) {
        switch (align) {
            case 1:
                return start;
            case 2:
                return start + (end - start - size) / 2;
            case 3:
                return end - size;
            default:
                return start + offset;
        }
    }

    @Override
    public final boolean isInline() {
        return !positioned;
    }

    @Override
    public final boolean isAnchored() {
        return positioned;
    }

    @Override
    public final boolean hasFixedHeight() {
        return fixedHeight;
    }

    @Override
    public final boolean isBorderInset() {
        return borderInset;
    }

    @Override
    public final boolean hasBorder() {
        return border;
    }

    @Override
    public final int getBorderColor() {
        return borderColor;
    }

    @Override
    public final Measure getBorderWidth() {
        return Measure.of(borderWidth, (byte) 9);
    }

    @Override
    public final Measure getPaddingLeft() {
        return Measure.of(paddingLeft, (byte) 9);
    }

    @Override
    public final Measure getPaddingRight() {
        return Measure.of(paddingRight, (byte) 9);
    }

    @Override
    public final Measure getPaddingTop() {
        return Measure.of(paddingTop, (byte) 9);
    }

    @Override
    public final Measure getPaddingBottom() {
        return Measure.of(paddingBottom, (byte) 9);
    }

    @Override
    public final float getDistanceLeft() {
        return distanceLeft;
    }

    @Override
    public final float getDistanceRight() {
        return distanceRight;
    }

    @Override
    public final float getDistanceTop() {
        return distanceTop;
    }

    @Override
    public final float getDistanceBottom() {
        return distanceBottom;
    }
}
