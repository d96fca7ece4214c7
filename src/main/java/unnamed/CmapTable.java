package unnamed;

/**
 * The codes of one character in the encodings of GlyphTables (GlyphTables.forChar), in ascending
 * order of code.
 */
public final class CmapTable {

    public final CmapEntry[] entries;

    public CmapTable(CmapEntry[] entries) {
        this.entries = entries;
    }
}
