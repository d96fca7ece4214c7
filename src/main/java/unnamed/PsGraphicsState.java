package unnamed;

import java.util.BitSet;

/**
 * What PostScriptGraphics has already told the printer, so that it writes each operator only when
 * the value changes: colour, line width, font, encoding and size, clip, the matrix concatenated
 * onto the page matrix (null while the page matrix is in effect), the current point, and which
 * encodings, font encodings, patterns and procedures are defined. gsave pushes a copy; grestore
 * returns to it.
 */
public final class PsGraphicsState {
    private PaperEntry paper;
    private byte colorKind;
    private int colorValue;
    private float lineWidth = 1.0f;
    private int encoding = -1;
    private int font = -1;
    private float fontSize = -1.0f;
    private ShapeContainer clip;
    private boolean clipValid = true;
    private Matrix2 matrix;
    private float currentX;
    private float currentY;
    private float startX;
    private float startY;
    private boolean subpathOpen;
    private boolean visible = true;
    private boolean savedVisible = true;
    private boolean inGroup;
    private boolean loaded;
    private long definedEncodings;
    private long[] fontEncodings = new long[0];
    private BitSet patterns = new BitSet();

    public PsGraphicsState() {
    }

    public PsGraphicsState(PsGraphicsState other) {
        paper = other.paper;
        colorKind = other.colorKind;
        colorValue = other.colorValue;
        lineWidth = other.lineWidth;
        encoding = other.encoding;
        font = other.font;
        fontSize = other.fontSize;
        clip = other.clip;
        clipValid = other.clipValid;
        matrix = other.matrix == null ? null : new Matrix2(other.matrix);
        currentX = other.currentX;
        currentY = other.currentY;
        startX = other.startX;
        startY = other.startY;
        subpathOpen = other.subpathOpen;
        visible = other.visible;
        savedVisible = other.savedVisible;
        inGroup = other.inGroup;
        loaded = other.loaded;
        definedEncodings = other.definedEncodings;
        fontEncodings = (long[]) other.fontEncodings.clone();
        patterns = (BitSet) other.patterns.clone();
    }

    /** Sizes the per-font encoding table: one entry per font slot (later ids grow it). */
    public void setFontCount(int count) {
        if (count > fontEncodings.length) {
            long[] grown = new long[count];
            System.arraycopy(fontEncodings, 0, grown, 0, fontEncodings.length);
            fontEncodings = grown;
        }
    }

    public boolean isPaper(PaperEntry paper) {
        return this.paper != null && this.paper.equals(paper);
    }

    public void setPaper(PaperEntry paper) {
        this.paper = paper;
    }

    /** Colour kind 0 is an RGB value, 5 a pattern index. */
    public boolean hasColor(byte kind, int value) {
        return colorKind == kind && colorValue == value;
    }

    public void setColor(byte kind, int value) {
        colorKind = kind;
        colorValue = value;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public boolean isEncoding(byte encoding) {
        return this.encoding == encoding;
    }

    public void setEncoding(byte encoding) {
        this.encoding = encoding;
    }

    /** -1 stands for no font, so the next font is selected again. */
    public boolean isFont(int fontId) {
        return font == fontId;
    }

    public void setFont(int fontId) {
        font = fontId;
    }

    public boolean isFontSize(float size) {
        return Float.compare(fontSize, size) == 0;
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    /** Whether clip is the clip in effect; false after invalidateClip until the next setClip. */
    public boolean isClip(ShapeContainer clip) {
        return clipValid && (this.clip == clip || (this.clip != null && this.clip.equals(clip)));
    }

    public void setClip(ShapeContainer clip) {
        this.clip = clip;
        clipValid = true;
    }

    public void invalidateClip() {
        clipValid = false;
    }

    public Matrix2 getMatrixState() {
        return matrix;
    }

    public void setMatrix(Matrix2 matrix) {
        this.matrix = matrix == null ? null : new Matrix2(matrix);
    }

    /** Back to the page matrix. */
    public void resetMatrix() {
        matrix = null;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    /** A moveto: a new subpath starts at (x, y). */
    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
        subpathOpen = true;
    }

    /** A segment is drawn: after a closepath it opens a new subpath at the current point. */
    public void beginSegment() {
        if (!subpathOpen) {
            startX = currentX;
            startY = currentY;
            subpathOpen = true;
        }
    }

    public void setCurrentPoint(float x, float y) {
        currentX = x;
        currentY = y;
    }

    /** A closepath: the current point returns to the start of the subpath. */
    public void closeSubpath() {
        currentX = startX;
        currentY = startY;
        subpathOpen = false;
    }

    /** False while a pattern procedure is captured: no colour operators are written then. */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        savedVisible = this.visible;
        this.visible = visible;
    }

    public void restoreVisible() {
        visible = savedVisible;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    /** Whether the reencode procedure is defined. */
    public boolean isLoaded() {
        return loaded;
    }

    public void markLoaded() {
        loaded = true;
    }

    public boolean isEncodingDefined(long mask) {
        return (definedEncodings & mask) == mask;
    }

    public void markEncodingDefined(long mask) {
        definedEncodings |= mask;
    }

    public boolean isFontEncodingDefined(int fontId, long mask) {
        return fontId < fontEncodings.length && (fontEncodings[fontId] & mask) == mask;
    }

    public void markFontEncodingDefined(int fontId, long mask) {
        setFontCount(fontId + 1);
        fontEncodings[fontId] |= mask;
    }

    public boolean isPatternDefined(int index) {
        return patterns.get(index);
    }

    public void markPatternDefined(int index) {
        patterns.set(index);
    }
}
