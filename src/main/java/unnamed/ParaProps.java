/*
 * Holds one paragraph run's formatting: its character count, outline level, bullet or numbering
 * settings and Paragraph layout; copy() takes every field and copies textProps.
 */
package unnamed;

public final class ParaProps {
    int flags = 0;
    int bulletChar = -1;
    /**
     * Index into TextRunWriter.fontNames for the bullet font, not a point size.
     */
    int fontSize = 0;
    boolean inheritFontSize = true;
    /**
     * A positive value scales the bullet size by percent, so 50 turns 32 into 16; a negative value
     * sets the size to its magnitude.
     */
    int indentPercent = 0;
    int fontColor = -1;
    int bulletFont = -1;
    int numberingSchema = -1;
    /**
     * Numbering start: writeText seeds the level's counter with this value minus one.
     */
    int colorValue = -1;
    int length;
    int level;
    Paragraph textProps;

    private ParaProps(final ParaProps para) {
        length = para.length;
        level = para.level;
        textProps = para.textProps.copy();
        flags = para.flags;
        bulletChar = para.bulletChar;
        fontSize = para.fontSize;
        indentPercent = para.indentPercent;
        fontColor = para.fontColor;
        bulletFont = para.bulletFont;
        numberingSchema = para.numberingSchema;
        colorValue = para.colorValue;
        inheritFontSize = para.inheritFontSize;
    }

    public final ParaProps copy() {
        return new ParaProps(this);
    }

    public ParaProps() {
        length = 0;
        level = 0;
        textProps = new Paragraph();
        textProps.hasFirstLineIndent = true;
        textProps.isCompact = true;
        textProps.hasBorder = true;
    }
}
