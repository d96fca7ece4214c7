/*
 * Pairs a character code with the FontContext that made it and fetches its width from that context
 * on the first getWidth call.
 */
package unnamed;

public final class Glyph {
    private final int codePoint;
    private final FontContext owner;
    private float width;

    public Glyph(int codePoint, FontContext owner) {
        this.codePoint = codePoint;
        this.owner = owner;
    }

    public Glyph(int codepoint) {
        this.codePoint = codepoint;
        this.owner = null;
    }

    public final int getCodePoint() {
        return this.codePoint;
    }

    public final FontContext getOwner() {
        return this.owner;
    }

    public final float getWidth() {
        // Zero means not fetched yet, so a zero width is looked up again on each call; with no
        // owner it stays 0.
        if (this.owner != null && this.width == 0.0F) {
            this.width = this.owner.getCharWidth(this.codePoint);
        }
        return this.width;
    }
}
