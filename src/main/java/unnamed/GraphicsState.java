/*
 * Holds the drawing attributes that a writer compares before emitting operators: stroke, cap,
 * join, miter limit, font, dash, clip, color matrix and current point, each with match and set
 * methods. The copy constructor deep-copies the font, mask and color. It shares the clip
 * reference, the cache map and the group stack with its source, so states copied from one another
 * see a single group stack. Groups nest through beginGroup and endGroup.
 */
package unnamed;

import java.util.HashMap;
import java.util.Stack;

public class GraphicsState {
    
    protected float strokeWidth;
    /**
     * lineCap, lineJoin and miterLimit start at -1, the value clearColor restores for miterLimit.
     */
    protected byte lineCap = -1;
    protected int lineJoin = -1;
    protected float miterLimit = UNSET_VALUE;
    protected PaperEntry font;
    protected boolean positionSaved;
    protected float savedX;
    protected float savedY;
    protected float currentX;
    protected float currentY;
    protected byte dashStyle;
    protected int dashCount;
    protected ShapeContainer clip;
    protected long[] mask;
    protected boolean clipInvalid;
    protected AffineMatrix color;
    protected final HashMap cache;
    protected boolean inGroup;
    private static int UNSET_VALUE = -1;
    protected int groupDepth;
    
    protected final Stack groupStack;

    protected GraphicsState()
    {
        super();
        
        cache = new HashMap();
        groupStack = new Stack();
    }

    protected GraphicsState(final GraphicsState state)
    {
        super();
        
        if ( null == state )
            throw new NullPointerException();

        setStrokeWidth(state.getStrokeWidth());
        lineCap = state.lineCap;
        lineJoin = state.lineJoin;
        if (state.font != null)
            font = new PaperEntry(state.font.paperId, state.font.paperName, state.font.dpi, state.font.portraitBox, state.font.landscapeBox);
        positionSaved = state.positionSaved;
        savedX = state.savedX;
        savedY = state.savedY;
        currentX = state.currentX;
        currentY = state.currentY;
        dashCount = state.dashCount;
        dashStyle = state.dashStyle;
        miterLimit = state.miterLimit;
        clip = state.clip;
        if (state.mask != null)
            mask = state.mask.clone();
        clipInvalid = state.clipInvalid;
        if (state.color != null)
            color = new AffineMatrix(state.color);

        // cache and group stack are shared with the source state
        cache = state.cache;
        inGroup = state.inGroup;
        groupDepth = state.groupDepth;
        groupStack = state.groupStack;
    }

    public final boolean isLineCap(final byte lineCap)
    {
        return lineCap == this.lineCap;
    }

    public final void setLineCap2(final byte lineCap)
    {
        this.lineCap = lineCap;
    }

    public final void setLineJoin2(final int lineJoin)
    {
        this.lineJoin = lineJoin;
    }

    public final boolean isLineJoin(final int lineJoin)
    {
        return lineJoin == this.lineJoin;
    }

    public final boolean hasStrokeWidth(final float strokeWidth)
    {
        return strokeWidth == getStrokeWidth();
    }

    private float getStrokeWidth ()
    {
        return strokeWidth;
    }

    public final void setStrokeWidth(final float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
    }

    public final float getMiterLimit()
    {
        return miterLimit;
    }

    public final void setMiterLimit(final float rotateX)
    {
        miterLimit = rotateX;
    }

    /**
     * A null font never matches; otherwise value must be non-null, and only the paper id is
     * compared.
     */
    public final boolean matchesFont(final PaperEntry value)
    {
        return
                null != font
                        && font.paperId == value.paperId;
    }

    public final void setFont(final PaperEntry font) {
        this.font = font;
    }

    public final void setCurrentPoint(final float x, final float y) {
        currentX = x;
        currentY = y;
    }

    /**
     * Only the first position is recorded. Later calls move the current point but keep the saved
     * one until restorePosition, which returns to it and clears the flag; a restore with nothing
     * saved does nothing.
     */
    public final void savePosition(final float x, final float y) {
        if (!positionSaved) {
            positionSaved = true;
            savedX = x;
            savedY = y;
        }
        currentX = x;
        currentY = y;
    }

    public final void restorePosition() {
        if (positionSaved) {
            positionSaved = false;
            currentX = savedX;
            currentY = savedY;
        }
    }

    public final boolean matchesDash(final byte style, final int count)
    {
        return dashStyle == style && dashCount == count;
    }

    public final void setDash(final byte style, final int count) {
        dashStyle = style;
        dashCount = count;
    }

    /**
     * Compares by reference, and fails after invalidateClip until setClip runs again.
     */
    public final boolean matchesClip(final ShapeContainer path)
    {
        return ! clipInvalid
                && clip == path;
    }

    public final void setClip(final ShapeContainer path) {
        clip = path;
        clipInvalid = false;
    }
    
    public final void invalidateClip()
    {
        clipInvalid = true;
    }

    public final void clearColor()
    {
        color = null;
        miterLimit = UNSET_VALUE;
    }

    /**
     * A null matrix clears the color and unsets the miter limit. Replacing a matrix whose a, b, c
     * or d differ sets the miter limit to 0, while a change in translation alone does not. The
     * matrix is stored by reference.
     */
    public final void setColor(final AffineMatrix m)
    {
        if ( null == m )
        {
            clearColor();
        }
        else
        {
            if ( null != color
                    && ( color.a != m.a
                         || color.b != m.b
                         || color.c != m.c
                         || color.d != m.d ) )
            {
                miterLimit = 0;
            }

            color = m;
        }
    }

    public final AffineMatrix getColor()
    {
        return color;
    }
    
    public final void keepPosition()
    {
        savePosition(currentX, currentY);
    }

    public final float getCurrentX() {
        return currentX;
    }

    public final float getCurrentY() {
        return currentY;
    }
    
    /**
     * Replaces any mask with a zeroed array of the given length.
     */
    public final void allocateMask(final int size)
    {
        this.mask = new long[size];
    }

    public final boolean isInGroup()
    {
        return inGroup;
    }

    public final void beginGroup(final boolean skipped)
    {
        inGroup = true;
        groupDepth++;

        // A skipped group (a pattern procedure being captured) is not visible.
        groupStack.push(skipped);
    }

    /**
     * Must balance a beginGroup: popping an empty stack throws EmptyStackException, and inGroup
     * clears only when the depth returns to zero.
     */
    public final void endGroup()
    {
        groupDepth--;

        groupStack.pop();

        if (groupDepth == 0)
            inGroup = false;
    }

    /**
     * Inside groups only the innermost flag counts, so an unskipped group nested in a skipped one
     * is visible.
     */
    public final boolean isVisible ()
    {
        return groupDepth <= 0 || ! ((Boolean) groupStack.peek());
    }
}
