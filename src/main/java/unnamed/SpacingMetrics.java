/*
 * Derives a line height from a font: the largest of codes 48 to 57, scaled by 1440 times 2 over
 * 300, with a getMinX fallback when every value is zero.
 */
package unnamed;

public final class SpacingMetrics {
    public int mode;
    private float lineHeight;

    public SpacingMetrics(int mode) {
        this.mode = mode;
    }

    public final void measureFont(StyleData font) {
        // lineHeight is never reset, so repeated calls keep the largest value seen; a value of 300
        // gives 2880.
        for (int c = 48; c <= 57; ++c) {
            float charHeight = font.getFloatOr(c, 300.0F);
            float proportion = charHeight / 300.0F;
            float spacingA = 1440.0F * proportion * 2.0F;
            this.lineHeight = Math.max(spacingA, this.lineHeight);
        }
        if (this.lineHeight == 0.0F) {
            this.lineHeight = 10.1367F * font.getMinX() * 2.0F;
        }
    }

    public final float getLineHeight() {
        return this.lineHeight;
    }
}
