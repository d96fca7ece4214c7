package unnamed;

import java.util.Vector;

/**
 * The text of a WordArt shape (shape types 136 to 175): the text with its font, size in half
 * points, attributes and the geometry-text flags the readers record.
 */
public final class WordArtText {
    public String text;
    public String fontName;
    public int fontSize;
    public boolean bold;
    public boolean italic;
    public int fontWeight;
    public int alignment;
    public int color;
    public boolean normalize;
    public boolean shrinkFit;
    public boolean stretch;
    public boolean vertical;
    public boolean kerning;
    public boolean flipH;
    public boolean shadow;
    public boolean outline;

    public WordArtText(String text) {
        this.text = text;
    }

    public final WordArtText copy() {
        WordArtText c = new WordArtText(this.text);
        c.fontName = this.fontName;
        c.fontSize = this.fontSize;
        c.bold = this.bold;
        c.italic = this.italic;
        c.fontWeight = this.fontWeight;
        c.alignment = this.alignment;
        c.color = this.color;
        c.normalize = this.normalize;
        c.shrinkFit = this.shrinkFit;
        c.stretch = this.stretch;
        c.vertical = this.vertical;
        c.kerning = this.kerning;
        c.flipH = this.flipH;
        c.shadow = this.shadow;
        c.outline = this.outline;
        return c;
    }

    /**
     * Draws the laid-out lines of the text, turned by angle about (x, y), the middle of the
     * shape. The lines keep the layout's positions; the text is not warped to the shape.
     */
    public final void renderText(int x, int y, FlowLayout context, Vector lines, int shapeType, double angle, OfficeShape shape) {
        context.paintFittedItems(lines, 0.0, true, true, angle, new PrecisePoint(x, y), shape.getWidth());
    }
}
