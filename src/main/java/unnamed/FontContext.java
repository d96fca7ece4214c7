/*
 * Wraps a font with its size, kerning and flag settings, and hands out Glyph objects that later
 * read their widths back through getCharWidth. Glyphs for codes 32 to 122 sit in a cache array
 * made on first use, so asking twice for one such code returns the same instance.
 */
package unnamed;

public final class FontContext {
    private final StyleData font;
    private final int size;
    private final boolean kerning;
    private final int flags;
    private Glyph[] glyphCache;

    public FontContext(StyleData font, int size, boolean kerning, int flags) {
        this.font = font;
        this.size = size;
        this.kerning = kerning;
        this.flags = flags;
    }

    public final StyleData getFont() {
        return this.font;
    }

    public final boolean isKerning() {
        return this.kerning;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final int getSize() {
        return this.size;
    }

    public final float getCharWidth(int codepoint) {
        return font.getFloatAt(codepoint);
    }

    // Glyphs for the characters 32..122 are cached; others are created on each call
    public final Glyph getGlyph(int glyph) {
        Glyph placed;
        if (glyph >= 32 && glyph <= 122) {
            int index = glyph - 32;
            if (this.glyphCache == null) {
                // One slot per code from 32 to 122 inclusive, indexed by code minus 32, so code 65
                // lands at index 33.
                this.glyphCache = new Glyph[91];
                placed = null;
            }
            else {
                placed = this.glyphCache[index];
            }

            if (placed == null) {
                Glyph[] cache = this.glyphCache;
                placed = new Glyph(glyph, this);
                cache[index] = placed;
            }
        }
        else {
            placed = new Glyph(glyph, this);
        }
        return placed;
    }
}
