package unnamed;

/**
 * The encodings of GlyphTables, held as a table (FontFileReader.encodingTable).
 */
public final class EncodingTable extends GlyphTables {

    public EncodingTable() {
    }
}
