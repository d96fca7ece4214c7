/*
 * Accumulates a text run's characters, glyph codes and interleaved x,y positions in parallel
 * arrays that grow on demand, and widens the inherited bounds as single glyphs or end points are
 * added. Clip bounds and clip paths are set separately.
 */
package unnamed;

/**
 * A text run as the display list builder grows it: glyphs that follow on in the same font, size,
 * direction and colour are appended, and the bounds grow with them. angle is the direction the
 * run advances in (degrees).
 */
final class PendingText extends PendingShape {

    final char angle;
    char cap;
    private final int fontSizeDivisor;

    PendingText(Bounds bounds, int color, boolean fill, boolean stroke, int strokeColor, float lineWidth, int sizeDivisor,
            int m0, int m1, int m2, int m3, int rotation, char angle, FontSource font, PageHost host) {
        super(bounds, null, null);
        this.color = color;
        this.angle = angle;
        this.fontSizeDivisor = sizeDivisor;
        // Fill and stroke go into the style as bits 0x10 and 0x20, while flags records them as
        // bits 1 and 2, so both together give 0x30 there and 3 here.
        this.style = new GlyphStyle(font, sizeDivisor, (fill ? 0x10 : 0) | (stroke ? 0x20 : 0), new int[] {m0, m1, m2, m3},
            color, strokeColor, lineWidth, rotation);
        this.flags = (fill ? 1 : 0) | (stroke ? 2 : 0);
    }

    int getFontSizeDivisor() {
        return fontSizeDivisor;
    }

    int getColor() {
        return color;
    }

    void appendGlyph(char unicode, char glyph, int x, int y) {
        if (glyphCount == glyphs.length) {
            // Doubling gives text and glyphs the same new length and positions twice that, since
            // each glyph stores an x and a y.
            grow(glyphCount * 2);
        }
        text[textLength++] = unicode;
        glyphs[glyphCount] = glyph;
        positions[2 * glyphCount] = x;
        positions[2 * glyphCount + 1] = y;
        glyphCount++;
        include(x, y);
        // cap reflects only the latest appendGlyph: 1 after a space, 0 after anything else.
        cap = unicode == ' ' ? (char) 1 : (char) 0;
    }

    void appendGlyphRun(char[] unicode, char[] glyphCodes, int[] xy, int count) {
        if (glyphCount + count > glyphs.length) {
            // Grows to at least glyphCount + count, so with 8 slots, 6 used and a run of 5,
            // max(16, 11) gives 16. Neither bounds nor cap is updated by a run.
            grow(Math.max(glyphs.length * 2, glyphCount + count));
        }
        System.arraycopy(unicode, 0, text, textLength, count);
        System.arraycopy(glyphCodes, 0, glyphs, glyphCount, count);
        System.arraycopy(xy, 0, positions, 2 * glyphCount, 2 * count);
        textLength += count;
        glyphCount += count;
    }

    private void grow(int size) {
        text = java.util.Arrays.copyOf(text, size);
        glyphs = java.util.Arrays.copyOf(glyphs, size);
        positions = java.util.Arrays.copyOf(positions, 2 * size);
    }

    /** The run reaches (x, y): the end of its last glyph. */
    void moveTo(int x, int y) {
        include(x, y);
    }

    private void include(int x, int y) {
        // A point left of the box moves x to it and widens by the gap, while a point past the
        // right edge stretches only the width. With x=10 and width=5, a point at 7 gives x=7 and
        // width=8, and a point at 20 gives width=10.
        if (x < bounds.x) {
            bounds.width += bounds.x - x;
            bounds.x = x;
        } else if (x > bounds.x + bounds.width) {
            bounds.width = x - bounds.x;
        }
        if (y < bounds.y) {
            bounds.height += bounds.y - y;
            bounds.y = y;
        } else if (y > bounds.y + bounds.height) {
            bounds.height = y - bounds.y;
        }
    }

    void setClipBounds(Bounds clip) {
        clipRect = clip;
    }

    void setClipPaths(GlyphPath[] paths) {
        clipPaths = paths;
    }
}
