package unnamed;

/**
 * The paragraph property entries of a style, of the document defaults or of one paragraph, with
 * the paragraph's list level (0 when it has none) and level flag (-1 when unset).
 */
public class ParagraphPropertyList extends PropertyList {
    private int level;
    private byte levelFlag = -1;

    public final int getRawLevel() {
        return level;
    }

    public final byte getRawLevelFlag() {
        return levelFlag;
    }

    /** Sets the list level: 0 for none, else the list level (w:ilvl) plus one. */
    public final void setRawLevel(int level) {
        this.level = level;
    }
}
