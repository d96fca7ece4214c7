package unnamed;

/**
 * The spacing and indents LineFlow applies to a block, in layout units: space before and after,
 * line spacing and the indents, each with the mode that says how its value counts.
 */
public final class ParagraphStyle {

    /** The bit of a paragraph's line spacing that makes it a least height (w:lineRule atLeast). */
    public static final int AT_LEAST = 0x100000;

    /**
     * A space. Space before/after: mode 0 fixed, 1 a multiple of the line height, 2 fixed, 3 none;
     * line spacing: mode 0 at least, 1 multiple, 2 exactly. ignored and collapsing say how space
     * before meets the space owed after the previous paragraph.
     */
    public static final class Space {
        public byte mode;
        public float value;
        public boolean ignored;
        public boolean collapsing;

        public Space(byte mode, float value) {
            this.mode = mode;
            this.value = value;
        }
    }

    /** Indents; modes 0 and 1 count, others give none. mirrored swaps sides on odd lines. */
    public static final class Indents {
        public byte firstLineMode;
        public float firstLine;
        public byte leftMode;
        public float left;
        public byte rightMode;
        public float right;
        public boolean mirrored;
    }

    /** 0 lets the block break across boxes; LineFlow.measure clears it for its trial layout. */
    public byte breakMode;
    public Space spaceBefore = new Space((byte) 0, 0.0F);
    public Space spaceAfter = new Space((byte) 0, 0.0F);
    public Space lineSpacing = new Space((byte) 1, 1.0F);
    public Indents indents = new Indents();
    /** 0 start, 1 center, 2 end, 3 justified. */
    public byte alignment;
    /** The tab stops (Marker, positions in layout units), or null. */
    public MarkerList tabStops;
}
