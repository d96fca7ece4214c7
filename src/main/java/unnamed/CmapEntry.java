package unnamed;

/**
 * One code of a character: glyphIndex is the code, glyphIds the encodings (GlyphTables) that
 * place the character at that code.
 */
public final class CmapEntry {

    public final byte glyphIndex;
    public final byte[] glyphIds;

    public CmapEntry(byte glyphIndex, byte[] glyphIds) {
        this.glyphIndex = glyphIndex;
        this.glyphIds = glyphIds;
    }
}
