/*
 * Parses a font file's header entirely inside the constructor and closes the stream reader in a
 * finally block, so the reader is null once construction ends. The header gives the version, the
 * name length, the width and glyph counts and an entry count, followed by the name bytes. Widths
 * are loaded only when the entry count is positive, and glyphs only when the glyph count is.
 * getCharIndex resolves the default character's index in the shared glyphMap on first use.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class FontFileReader extends FontFileBase {
    public static EncodingTable encodingTable = new EncodingTable();
    public static CodePageTable glyphMap = new CodePageTable();
    byte[] nameBytes;

    public FontFileReader(InputStream stream) throws IOException {
        try {
            reader = new StreamReader(stream, (byte)0);
            readHeader();
        } finally {
            if (reader != null) {
                reader.close();
                reader = null;
            }
        }
    }
    private final void readHeader() {
        // Fixed layout: 16 bytes skipped, int version, 4 skipped, name length, 8 skipped, width
        // count, glyph count, 4 skipped, short entry count.
        reader.skip(16L);
        version = reader.readInt();
        reader.skip(4L);
        int nameLength = (int)reader.readUnsigned();
        reader.skip(8L);
        widthCount = (int)reader.readUnsigned();
        glyphCount = (int)reader.readUnsigned();
        reader.skip(4L);
        entryCount = reader.readShort();
        if (nameLength > 0)
            nameBytes = reader.readBytes(nameLength);
        if (entryCount > 0)
            loadWidths(widthCount);
        if (glyphCount > 0)
            loadGlyphs(glyphCount);
    }
    final int getCharIndex() {
        // -1 means not yet resolved. A lookup that itself returns -1 leaves the field at -1, so
        // the lookup runs again on the next call.
        if (charIndex == -1)
            charIndex = glyphMap.indexOf(
                            getFlags(), fontEntry.getProperties().defaultChar);
        return charIndex;
    }
}
