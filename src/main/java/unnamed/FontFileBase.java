package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A printer font's metrics file (FontFileReader reads its header): widthCount advance widths in
 * thousandths of the em, in the order of the font's glyph set (CodePageTable), and glyphCount
 * characters, those the font holds. A font whose characters make up no set of CodePageTable is
 * addressed by byte code (flags 0): its widths go by code. getFontInfo describes the font for
 * font matching, from its name.
 */
public abstract class FontFileBase {

    protected StreamReader reader;
    protected int version;
    protected int widthCount;
    protected int glyphCount;
    protected short entryCount;
    protected int[] widths = new int[256];
    protected char[] glyphs = new char[0];
    /** The width index of the default character; -1 until FontFileReader.getCharIndex computes it. */
    protected int charIndex = -1;
    protected FontSlot fontEntry;
    private long flags = -1L;

    protected final void loadWidths(int count) {
        widths = new int[Math.max(count, 256)];
        for (int i = 0; i < count; i++) {
            widths[i] = reader.readUnsignedShort();
        }
    }

    protected final void loadGlyphs(int count) {
        glyphs = new char[count];
        for (int i = 0; i < count; i++) {
            glyphs[i] = (char) reader.readUnsignedShort();
        }
    }

    /**
     * The flags of the first glyph set of CodePageTable that holds every character of the font; 0
     * when none does.
     */
    public final long getFlags() {
        if (flags == -1L) {
            flags = 0L;
            PrinterBase sets = FontFileReader.glyphMap;
            for (int s = 0; s < sets.getSetCount() && flags == 0L; s++) {
                CharacterSet set = sets.getSetAt(s);
                boolean all = glyphs.length > 0;
                for (int i = 0; i < glyphs.length && all; i++) {
                    all = set.contains(glyphs[i]);
                }
                if (all) {
                    flags = set.getFlags();
                }
            }
        }
        return flags;
    }

    /**
     * The font's slot: names from its PostScript name ("Family-Style"), bold and italic from the
     * style, the space (or else its first character) as default character.
     */
    public final FontSlot getFontInfo() {
        if (fontEntry == null) {
            // FontFileReader, the only kind of file, holds the name it read from the header.
            byte[] nameBytes = ((FontFileReader) this).nameBytes;
            String name = nameBytes == null ? "" : ByteHelper.toCString(nameBytes);
            FontProperties props = new FontProperties();
            int dash = name.indexOf('-');
            String style = dash < 0 ? "" : name.substring(dash + 1);
            props.fontName = name;
            props.familyName = dash < 0 ? name : name.substring(0, dash);
            props.faceName = name;
            props.unitsPerEm = 1000;
            boolean bold = style.indexOf("Bold") >= 0 || style.indexOf("Black") >= 0 || style.indexOf("Heavy") >= 0
                || style.indexOf("Demi") >= 0;
            boolean italic = style.indexOf("Italic") >= 0 || style.indexOf("Oblique") >= 0;
            props.flags = (short) ((bold ? 0x20 : 0) | (italic ? 1 : 0) | (!bold && !italic ? 0x40 : 0));
            props.weightClass = (short) (bold ? 700 : 400);
            long fontFlags = getFlags();
            char defaultChar = ' ';
            boolean hasSpace = false;
            for (int i = 0; i < glyphs.length; i++) {
                hasSpace |= glyphs[i] == ' ';
            }
            if (!hasSpace && glyphs.length > 0) {
                defaultChar = glyphs[0];
            }
            props.defaultChar = defaultChar;
            int index = fontFlags == 0L ? (defaultChar & 0xFF) : FontFileReader.glyphMap.indexOf(fontFlags, defaultChar);
            props.glyphIndex = Math.max(0, index);
            if (fontFlags == 123L || fontFlags == 127L) {
                props.setCodePage((byte) 0);
                if (fontFlags == 127L) {
                    props.setCodePage((byte) 238);
                }
            } else {
                props.setCodePage((byte) 2);
            }
            fontEntry = new FontSlot();
            fontEntry.setProperties(props);
        }
        return fontEntry;
    }

    /**
     * Reads the file's numbers, big-endian for byte order 0 and little-endian otherwise. A read
     * error or the end of the data is thrown as the IOException it is, though no method declares
     * it: the reader's constructor does.
     */
    protected static final class StreamReader {

        private final InputStream in;
        private final boolean littleEndian;

        public StreamReader(InputStream in, byte order) {
            this.in = in;
            this.littleEndian = order != 0;
        }

        private int next() {
            try {
                int b = in.read();
                if (b < 0) {
                    throw new EOFException();
                }
                return b;
            } catch (IOException e) {
                throw FontFileBase.<RuntimeException>rethrow(e);
            }
        }

        public void skip(long count) {
            for (long i = 0; i < count; i++) {
                next();
            }
        }

        public int readUnsignedShort() {
            int a = next();
            int b = next();
            return littleEndian ? (b << 8 | a) : (a << 8 | b);
        }

        public short readShort() {
            return (short) readUnsignedShort();
        }

        public int readInt() {
            int a = readUnsignedShort();
            int b = readUnsignedShort();
            return littleEndian ? (b << 16 | a) : (a << 16 | b);
        }

        public long readUnsigned() {
            return readInt() & 0xFFFFFFFFL;
        }

        public byte[] readBytes(int count) {
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes[i] = (byte) next();
            }
            return bytes;
        }

        public void close() throws IOException {
            in.close();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
