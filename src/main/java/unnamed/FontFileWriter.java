/*
 * Checks that a request's font bytes are long enough and begin with one of three accepted
 * four-byte tags, then copies them unchanged to the stream; a failed check throws IOException
 * before anything is written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the OpenType font program a request carries (FontDescriptor.fontData) as a font file.
 */
public final class FontFileWriter {

    private final FontDescriptor font;

    public FontFileWriter(FontDescriptor font) {
        this.font = font;
    }

    public void write(OutputStream out) throws IOException {
        byte[] data = font.fontData;
        if (data == null || data.length < 12) {
            throw new IOException("No OpenType data for " + font.familyName);
        }
        // Reads the first four bytes big-endian, so bytes 00 01 00 00 give 0x00010000; masking
        // with 0xFF stops negative bytes from spreading sign bits into the result.
        int tag = (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | (data[3] & 0xFF);
        if (tag != 0x00010000 && tag != 0x4F54544F && tag != 0x74727565) {
            throw new IOException("Not an OpenType font: " + font.familyName);
        }
        out.write(data);
    }
}
