package unnamed;

/**
 * The graphics state of a content stream as the renderer callbacks read it. The CTM maps user
 * space to device pixels (y down); getCtm gives it x100 as ints, getPathPoints as floats. Colours
 * are device RGB. Text state: Tm (getFontMatrix), the font and its size (getFontScale), the
 * device glyph matrix (getFontMatrixInts, with getFontSizeDivisor its size in pixels), and the
 * current text point in user space (getTextScaleX/Y). save/restore implement q and Q.
 */
final class RenderState {

    /** PDF blend modes; a mode's index is its number (0 Normal). */
    static final String[] BLEND_MODES = {"/Normal", "/Multiply", "/Screen", "/Overlay", "/Darken", "/Lighten",
        "/ColorDodge", "/ColorBurn", "/HardLight", "/SoftLight", "/Difference", "/Exclusion", "/Hue", "/Saturation",
        "/Color", "/Luminosity"};

    /** The values q saves and Q restores. */
    static final class State implements Cloneable {
        double[] ctm;
        ColorValue fill = new ColorValue(0f, 0f, 0f);
        ColorValue stroke = new ColorValue(0f, 0f, 0f);
        Object fillSpace = "/DeviceGray";
        Object strokeSpace = "/DeviceGray";
        GroupNode fillPattern;
        float fillAlpha = 1f;
        float strokeAlpha = 1f;
        int blendMode;
        Object softMask;
        Flag fillOverprint = new Flag((byte) 0);
        Flag strokeOverprint = new Flag((byte) 0);
        float lineWidth = 1f;
        int lineCap;
        int lineJoin;
        float miterLimit = 10f;
        float[] dashArray;
        float dashPhase;
        FontSource font;
        float fontSize = 1f;
        float charSpacing;
        float wordSpacing;
        float horizontalScale = 1f;
        float leading;
        int renderMode;
        float rise;

        @Override
        protected State clone() {
            try {
                State copy = (State) super.clone();
                copy.ctm = ctm.clone();
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private State state = new State();
    private final java.util.ArrayDeque<State> saved = new java.util.ArrayDeque<State>();
    private final PathContext path = new PathContext();
    private final int pageWidth;
    private final int pageHeight;
    double[] textMatrix = {1, 0, 0, 1, 0, 0};
    double[] lineMatrix = {1, 0, 0, 1, 0, 0};

    /** pageMatrix maps the page's user space to the device area of pageWidth x pageHeight. */
    RenderState(double[] pageMatrix, int pageWidth, int pageHeight) {
        state.ctm = pageMatrix.clone();
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    State current() {
        return state;
    }

    void save() {
        saved.push(state.clone());
    }

    /** False when there is nothing to restore (an unbalanced Q). */
    boolean restore() {
        if (saved.isEmpty()) {
            return false;
        }
        state = saved.pop();
        return true;
    }

    int depth() {
        return saved.size();
    }

    static double[] multiply(double[] m, double[] n) {
        return new double[] {
            m[0] * n[0] + m[1] * n[2], m[0] * n[1] + m[1] * n[3],
            m[2] * n[0] + m[3] * n[2], m[2] * n[1] + m[3] * n[3],
            m[4] * n[0] + m[5] * n[2] + n[4], m[4] * n[1] + m[5] * n[3] + n[5]};
    }

    /** cm: the new CTM is m times the old one. */
    void concat(double[] m) {
        state.ctm = multiply(m, state.ctm);
    }

    double[] getCtmDouble() {
        return state.ctm;
    }

    int[] getCtm() {
        double[] m = state.ctm;
        return new int[] {(int) Math.round(m[0] * 100), (int) Math.round(m[1] * 100), (int) Math.round(m[2] * 100),
            (int) Math.round(m[3] * 100), (int) Math.round(m[4] * 100), (int) Math.round(m[5] * 100)};
    }

    /** 0 while the CTM keeps user space upright (a > 0, d < 0 on the y-down device), else 1. */
    int getCtmExtra() {
        return state.ctm[0] > 0 && state.ctm[3] < 0 ? 0 : 1;
    }

    float[] getPathPoints() {
        double[] m = state.ctm;
        return new float[] {(float) m[0], (float) m[1], (float) m[2], (float) m[3], (float) m[4], (float) m[5]};
    }

    PathContext getPathContext() {
        return path;
    }

    ColorValue getFillColor() {
        return state.fill;
    }

    ColorValue getStrokeColor() {
        return state.stroke;
    }

    float getFillAlpha() {
        return state.fillAlpha;
    }

    float getStrokeAlpha() {
        return state.strokeAlpha;
    }

    int getBlendMode() {
        return state.blendMode;
    }

    Object getSoftMaskParam() {
        return state.softMask;
    }

    Flag getFillFlag() {
        return state.fillOverprint;
    }

    Flag getStrokeFlag() {
        return state.strokeOverprint;
    }

    /** Device pixels per user unit (the CTM's mean scale). */
    private double scale() {
        double[] m = state.ctm;
        return Math.sqrt(Math.abs(m[0] * m[3] - m[1] * m[2]));
    }

    float scaleLength(float length) {
        return (float) (length * scale());
    }

    float getLineWidth() {
        return scaleLength(state.lineWidth);
    }

    int getLineCap() {
        return state.lineCap;
    }

    int getLineJoin() {
        return state.lineJoin;
    }

    float[] getDashArray() {
        return state.dashArray;
    }

    float getDashPhase() {
        return state.dashPhase;
    }

    int getRenderMode() {
        return state.renderMode;
    }

    FontSource getFont() {
        return state.font;
    }

    float getFontScale() {
        return state.fontSize;
    }

    /** Text space to device: [Tfs*Th 0 0 Tfs 0 Trise] x Tm x CTM. */
    double[] glyphMatrix() {
        double[] size = {state.fontSize * state.horizontalScale, 0, 0, state.fontSize, 0, state.rise};
        return multiply(multiply(size, textMatrix), state.ctm);
    }

    /** The device glyph matrix's a b c d, in pixels. */
    int[] getFontMatrixInts() {
        double[] g = glyphMatrix();
        return new int[] {(int) Math.round(g[0]), (int) Math.round(g[1]), (int) Math.round(g[2]), (int) Math.round(g[3])};
    }

    /** The glyph size in device pixels (at least 1). */
    int getFontSizeDivisor() {
        double[] g = glyphMatrix();
        return Math.max(1, (int) Math.round(Math.hypot(g[2], g[3])));
    }

    /** Tm as floats. */
    float[] getFontMatrix() {
        double[] t = textMatrix;
        return new float[] {(float) t[0], (float) t[1], (float) t[2], (float) t[3], (float) t[4], (float) t[5]};
    }

    float getTextScaleX() {
        return (float) textMatrix[4];
    }

    float getTextScaleY() {
        return (float) textMatrix[5];
    }

    float getCharSpacing() {
        return state.charSpacing;
    }

    float getWordSpacing() {
        return state.wordSpacing;
    }

    float getRise() {
        return state.rise;
    }

    float getHorizontalScale() {
        return state.horizontalScale;
    }

    PointValue transformPoint(float x, float y) {
        double[] m = state.ctm;
        return new PointValue((int) Math.round(m[0] * x + m[2] * y + m[4]), (int) Math.round(m[1] * x + m[3] * y + m[5]));
    }

    PointValue transformPointOffset(float dx, float dy) {
        double[] m = state.ctm;
        return new PointValue((int) Math.round(m[0] * dx + m[2] * dy), (int) Math.round(m[1] * dx + m[3] * dy));
    }

    float toDeviceX(float length) {
        return scaleLength(length);
    }

    int toIntX(float x) {
        return (int) Math.round(state.ctm[0] * x + state.ctm[4]);
    }

    int toIntY(float y) {
        return (int) Math.round(state.ctm[3] * y + state.ctm[5]);
    }

    int getPageWidth() {
        return pageWidth;
    }

    int getPageHeight() {
        return pageHeight;
    }
}
