package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * An embedded or file font program held as bytes: glyph outlines are built on demand by
 * loadGlyph(index) into glyphPaths, glyphLoaded marks the tried ones, codeToGlyph maps a character
 * code to a glyph index and glyphNames names the glyphs. unitsPerEm is the design units per em
 * of the outlines.
 */
public abstract class FontProgram extends FontBase {

    protected final byte[] buffer;
    protected final int dataLength;
    protected int glyphCount;
    protected GlyphPath[] glyphPaths;
    protected boolean[] glyphLoaded;
    protected int[] codeToGlyph;
    protected String[] glyphNames;
    protected float unitsPerEm;

    protected FontProgram(byte[] data, int length) {
        this.buffer = data;
        this.dataLength = Math.min(length, data.length);
    }

    /** The whole file at path, or null when it can't be read. */
    public static byte[] readBytes(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                return in.readAllBytes();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
            return null;
        }
    }

    /** The byte at pos as a char (0-255). */
    protected final char getChar(int pos) throws EndOfDataException {
        if (pos < 0 || pos >= this.dataLength) {
            throw new EndOfDataException(pos);
        }
        return (char) (this.buffer[pos] & 0xFF);
    }

    /** length bytes from start as chars (0-255). */
    protected final String getString(int start, int length) throws EndOfDataException {
        if (start < 0 || length < 0 || start + length > this.dataLength) {
            throw new EndOfDataException(start + length);
        }
        return new String(this.buffer, start, length, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    @Override
    final int getSize() {
        return this.dataLength;
    }

    public abstract void loadGlyph(int index);
}
