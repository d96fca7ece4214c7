/*
 * Tracks per-state drawing settings: palette color indexes with default and set flags, a clip id,
 * fill and text modes, line join, cap, miter limit and dash, and the scale and translation that
 * turn page coordinates into device coordinates. The match methods compare a value with the
 * current one, and the setters record a new one. A point passes through the inherited color
 * transform when present, then through translation and the product of scale and device scale. The
 * copy constructor duplicates every field so one state can be saved and another built from it.
 */
package unnamed;

/**
 * Per graphics state fields
 *
 */
public final class PclXlGraphicsState extends GraphicsState
{
    // color index
    private int colorIndex = 0xfc;

    // color index for color palette
    private int fillColor;
    private int strokeColor;
    /**
     * With fillSet, this gives three cases: nothing set (after construction or clearColorFlags),
     * an index set, or the default chosen. Only the indexed case can satisfy matchesFillColor.
     */
    private boolean fillDefault;
    private boolean strokeDefault;
    private boolean fillSet;
    private boolean strokeSet;

    // clip
    private int clipId = -1;

    private byte fillMode = 0;
    private byte textMode = 0;

    /**
     * Added to a point before scaling, from setOffset; separate from the integer offsetX and
     * offsetY.
     */
    private double translateX;
    private double translateY;
    private float pivotX;
    private float skewX;
    private float skewY;
    private float rotation;

    // scale factors in each direction
    private double scaleX = 1.0d;
    private double scaleY = 1.0d;
    /**
     * Set by updatePageScale from the inherited color, or 1 when color is null; read by toDeviceX
     * and toDeviceY.
     */
    private double pageScaleX = 1.0d;
    private double pageScaleY = 1.0d;

    // device scale
    private float deviceScaleX = 1.0f;
    private float deviceScaleY = 1.0f;

    private float extraScaleX = 1.0f;
    private float extraScaleY = 1.0f;

    // line join, line cap and miter limit
    private int lineJoin2;
    private int lineCap2;
    private float miterLimit2 = 10;

    // dash pattern
    private  int[] dashArray;
    private int dashPhase;

    // grid offset
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Constructor with scale.
     * @param scalex - scale x
     * @param scaley - scale y
     */
    PclXlGraphicsState(final float scalex, final float scaley)
    {
        // The device scale factors stay at 1, so the effective scale starts as exactly scalex and
        // scaley.
        scaleX = scalex;
        scaleY = scaley;
    }

    /**
     * Copy constructor.
     */
    PclXlGraphicsState(final PclXlGraphicsState that)
    {
        super(that);

        this.colorIndex = that.colorIndex;

        this.fillColor = that.fillColor;
        this.strokeColor = that.strokeColor;
        this.clipId = that.clipId;

        this.fillDefault = that.fillDefault;
        this.strokeDefault = that.strokeDefault;
        this.fillSet = that.fillSet;
        this.strokeSet = that.strokeSet;

        this.fillMode = that.fillMode;
        this.textMode = that.textMode;

        this.scaleX = that.scaleX;
        this.scaleY = that.scaleY;

        this.translateX = that.translateX;
        this.translateY = that.translateY;
        this.pageScaleX = that.pageScaleX;
        this.pageScaleY = that.pageScaleY;
        this.pivotX = that.pivotX;
        this.skewX = that.skewX;
        this.skewY = that.skewY;
        this.deviceScaleX = that.deviceScaleX;
        this.deviceScaleY = that.deviceScaleY;
        this.extraScaleX = that.extraScaleX;
        this.extraScaleY = that.extraScaleY;
        this.rotation = that.rotation;
        this.lineJoin2 = that.lineJoin2;
        this.lineCap2 = that.lineCap2;
        this.miterLimit2 = that.miterLimit2;
        // The dash array reference is shared rather than copied; setDash only replaces the array
        // and never writes into it, so a later setDash on either state leaves the other unchanged.
        this.dashArray = that.dashArray;
        this.dashPhase = that.dashPhase;

        this.offsetX = that.offsetX;
        this.offsetY = that.offsetY;
    }

    public final double getDeviceScaleX()
    {
        // Same combined factor that applyOffsetScale and scaleLength multiply by; scaleX 2 with
        // deviceScaleX 1.5 returns 3.
        return scaleX * deviceScaleX;
    }

    public final double getDeviceScaleY()
    {
        return scaleY * deviceScaleY;
    }

    public final boolean matchesColorIndex(int index)
    {
        return colorIndex == index;
    }

    public final void setColorIndex(final int newIndex)
    {
        colorIndex = newIndex;
    }

    // true if the fill color is set, not default, clip id is 2 and the index matches
    public final boolean matchesFillColor(final int index)
    {
        // A default fill never matches even if fillColor still holds the index, and neither does
        // any state whose clip id is not 2.
        return !fillDefault && fillSet && matchesClip(2) && index == fillColor;
    }

    public final void setFillColor(final int newIndex)
    {
        fillDefault = false;
        fillSet = true;
        fillColor = newIndex;
    }

    public final void useFillColorDefault()
    {
        // fillColor keeps its old index; only the flags change.
        fillDefault = true;
        fillSet = true;
    }

    public final boolean isFillColorDefault()
    {
        return fillDefault;
    }

    // true if the stroke color is set, not default, clip id is 2 and the index matches
    public final boolean matchesStrokeColor(final int index)
    {
        return !strokeDefault && strokeSet && matchesClip(2) && index == strokeColor;
    }

    public final void setStrokeColor(final int newIndex)
    {
        strokeDefault = false;
        strokeSet = true;
        strokeColor = newIndex;
    }

    public final void useStrokeColorDefault()
    {
        strokeDefault = true;
        strokeSet = true;
    }

    public final boolean isStrokeColorDefault()
    {
        return strokeDefault;
    }

    // clears the fill and stroke color state
    public final void clearColorFlags()
    {
        fillDefault = false;
        strokeDefault = false;
        fillSet = false;
        strokeSet = false;
    }

    public final boolean matchesClip(final int clip)
    {
        return clip == clipId;
    }

    public final void setClipId(final int newClip)
    {
        clipId = newClip;
    }

    public final void clearClip()
    {
        // After this, matchesFillColor and matchesStrokeColor return false until setClipId(2) is
        // called.
        clipId = -1;
    }

    public final boolean matchesFillMode(final byte mode)
    {
        return fillMode == mode;
    }

    public final void setFillMode(final byte mode)
    {
        fillMode = mode;
    }
    public final boolean matchesTextMode(final byte newTextMode)
    {
        return textMode == newTextMode;
    }

    public final void setTextMode(final  byte  newTextMode)
    {
        textMode = newTextMode;
    }

    // sets the translation added to points before scaling
    public final void setOffset(final float[] newOffset)
    {
        // Only the first two entries are read; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        translateX = newOffset[0];
        translateY = newOffset[1];
    }

    /** (re) Compute the page scale factor.
     */
    public final void updatePageScale()
    {
        // Starts at (1, 1) so the page scale stays 1 without a color; otherwise decompose writes
        // into it, and whatever it puts in the other two arrays is discarded.
        final float[] pointOfOrigin = new float[]{ 1, 1 };
        if(color != null)
        {
            final float[] vector = new float[2];
            final float[] fa = new float[1];
            color.decompose(vector, pointOfOrigin, fa);
        }
        pageScaleX = pointOfOrigin[0];
        pageScaleY = pointOfOrigin[1];
    }

    /**
     * transform point.
     */
    public final void transformPoint(final float[] point)
    {
        if(color != null)
        {
            color.transformPoint(point);
        }
        // Runs after the color transform, so translation and scaling act on the already
        // transformed point.
        applyOffsetScale(point);
    }

    public final int toDeviceX(final float x)
    {
        // Example: x 10, pageScaleX 1, scaleX 2, deviceScaleX 1.5 gives 30.0, rounded to 30;
        // Math.round on a double returns a long, cast down to int.
        final double docX = x * pageScaleX;

        final double deviceX = docX * scaleX * deviceScaleX;
        final int result = (int) Math.round(deviceX);
        return result;
    }

    public final int toDeviceY()
    {
        // Converts a fixed length of one unit in Y; pageScaleY 1, scaleY 2 and deviceScaleY 1 give
        // 2.
        final double docY = 1 * pageScaleY;

        final double deviceY = docY * scaleY * deviceScaleY;
        final int result =  (int) (Math.round(deviceY));
        return result;
    }

    public final float scaleLength(final float length)
    {
        return (float) (length * scaleX * deviceScaleX);
    }

    // applies offset and scale without the transform
    public final void applyTransform(final float[] point)
    {
        // Unlike transformPoint, the inherited color transform is skipped.
        applyOffsetScale(point);
        return;
    }

    private void applyOffsetScale(final float[] point)
    {
        // Translation comes before scaling, so it is scaled too: point (2, 3) with translation (1,
        // 1) and combined scales 2 and 3 becomes (6, 12). Each step is narrowed back to float.
        final double translateXSum = point[0] + translateX;
        point[0] = (float) translateXSum;

        final double translateYSum = point[1] + translateY;
        point[1] = (float) (translateYSum);

        final double scaledX = point[0] * (scaleX * deviceScaleX);
        point[0] = (float) scaledX;

        final double scaledY = point[1] * (scaleY * deviceScaleY);
        point[1] = (float) scaledY;
    }

    public final int getLineJoin()
    {
        return lineJoin2;
    }

    public final void setLineJoin(final  int newLineJoin)
    {
        lineJoin2 = newLineJoin;
    }

    public final int getLineCap()
    {
        return lineCap2;
    }

    public final void setLineCap(final  int newLineCap)
    {
        lineCap2 = newLineCap;
    }

    public final boolean matchesDash(final  int[] newDash, final  int  newDashPhase)
    {
        // Compares array references, not contents, plus the phase; two null arrays with equal
        // phase match.
        return newDash == dashArray && newDashPhase == dashPhase && (newDash == null || newDash.length == dashArray.length);
    }

    public final float getMiterLimit2()
    {
        return miterLimit2;
    }
    public final  void setMiterLimit2(final  float newLimit)
    {
        miterLimit2 = newLimit;
    }

    public final void setDash(final  int[] newDash, final  int newDashPhase)
    {
        dashPhase = newDashPhase;
        if(newDash == null)
        {
            dashArray = null;
        }
        else
        {
            // Stores its own copy, so later changes to the caller's array do not alter this state.
            dashArray = new int[newDash.length];
            System.arraycopy(newDash, 0, dashArray, 0, newDash.length);
        }
    }

    public final int getOffsetX()
    {
        return offsetX;
    }

    public final void setOffsetX(final int newOffsetX)
    {
        offsetX = newOffsetX;
    }

    public final int getOffsetY()
    {
        return offsetY;
    }

    public final void setOffsetY(final int newOffsetY)
    {
        offsetY = newOffsetY;
    }

    public final boolean isUnitScale(final float scale, final float absScale)
    {
        // True only when both device scale factors are exactly 1.
        return deviceScaleX == 1.0f && deviceScaleY == 1.0f;
    }

    public final void resetScale(final float scale, final float absScale)
    {
        // Restores only the device factors; scaleX and scaleY keep their values.
        deviceScaleX = 1.0f;
        deviceScaleY = 1.0f;
    }
}
