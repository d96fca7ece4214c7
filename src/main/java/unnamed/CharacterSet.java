package unnamed;

/**
 * The characters of a printer font's glyph set, in glyph order: the ranges, in ascending order,
 * numbered one after the other. flags is the encoding bits of the fonts that hold the set (see
 * GlyphTables.bitMasks and FontFileBase.getFlags).
 */
public final class CharacterSet {

    private final long flags;
    private final CharRange[] ranges;

    public CharacterSet(long flags, CharRange[] ranges) {
        this.flags = flags;
        this.ranges = ranges;
    }

    public long getFlags() {
        return flags;
    }

    /** The glyph index of c in the set, or -1 when the set lacks it. */
    public int indexOf(char c) {
        int base = 0;
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i].contains(c)) {
                return base + (c - ranges[i].first);
            }
            base += ranges[i].size();
        }
        return -1;
    }

    public boolean contains(char c) {
        return indexOf(c) != -1;
    }

    /** The number of glyphs in the set. */
    public int size() {
        int n = 0;
        for (int i = 0; i < ranges.length; i++) {
            n += ranges[i].size();
        }
        return n;
    }
}
