package unnamed;

/**
 * Where a character sits for a PostScript font: the encoding (GlyphTables) and its code in it.
 */
public final class GlyphBinding {

    public final byte encoding;
    public final byte glyphIndex;

    public GlyphBinding(byte encoding, byte glyphIndex) {
        this.encoding = encoding;
        this.glyphIndex = glyphIndex;
    }
}
