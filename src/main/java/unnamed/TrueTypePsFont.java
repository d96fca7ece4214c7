/*
 * PostScript font backed by a parsed FontFileReader, whose behavior splits on the file's flags.
 * With flags 0, single-byte codes map directly and widths are indexed by the low byte. Flags 128
 * and 256 resolve characters through cmap tables and bitmask bindings. Any other value goes
 * through the shared glyphMap and needs a reencoded copy of the font per encoding code, which
 * writeFlag emits and encodingName names. writeText hex-encodes a run until a character needs a
 * different encoding and returns how many it consumed, so the caller can switch encodings and
 * continue.
 */
package unnamed;

import java.io.OutputStream;

public final class TrueTypePsFont extends AbstractPsFont {
    private final FontFileReader fontData;

    public TrueTypePsFont(int fontIndex, FontFileReader fontData) {
        super(fontIndex);
        this.fontData = fontData;
    }
    private byte[] getNameBytes() {
        // Converts the stored name bytes to a C string, encodes it as a PostScript name and turns
        // it back into bytes.
        return PostScriptGraphics.encodeName(
                ByteHelper.toCString(fontData.nameBytes)
               ).getBytes();
    }
    private boolean isSimpleEncoding() {
        long flags = fontData.getFlags();
        return flags == 0L || flags == 128L || flags == 256L;
    }
    private float glyphWidth(int i, float width) {
        // Only characters that take one UTF-16 unit are looked up; any other keeps the fallback
        // width.
        if (Character.charCount(i) == 1) {
            long flags = fontData.getFlags();
            if (flags == 0L) {
                width = fontData.widths[i & 0xff];
            } else if (isSimpleEncoding()) {
                // Flags 128 or 256 read the width at the binding's glyph index. A missing binding
                // keeps the fallback width.
                GlyphBinding binding = findGlyphBinding(GlyphTables.forChar((char)i), flags);
                if (binding != null)
                    width = fontData.widths[binding.glyphIndex & 0xff];
            } else {
                // An index of -1 from glyphMap keeps the fallback width.
                int index = FontFileReader.glyphMap.indexOf(fontData.getFlags(), (char)i);
                if (index != -1)
                    width = fontData.widths[index];
            }
        }
        return width;
    }
    @Override
    public final boolean isFlagSet(int i) {
        // Reports whether the font can show the character: a zero width under flags 0, a missing
        // binding or a missing glyphMap index gives false, as does any character needing two
        // UTF-16 units.
        boolean result = true;
        long flags = fontData.getFlags();
        if (Character.charCount(i) == 1) {
            if (flags == 0L) {
                if (fontData.widths[i & 0xff] == 0)
                    result = false;
            } else if (isSimpleEncoding()) {
                if (findGlyphBinding(GlyphTables.forChar((char)i), flags) == null)
                    result = false;
            }
            else if (FontFileReader.glyphMap.indexOf(fontData.getFlags(), (char)i) == -1) {
                result = false;
            } 
        } else {
            result = false;
        }
        return result;
    }
    @Override
    public final float getFloatAt(int i) {
        // The fallback is the width at the default glyph index for simple encodings, or at the
        // default character's glyphMap index otherwise.
        return glyphWidth(i,
                isSimpleEncoding() ?
                (float)fontData.widths[fontData.fontEntry.getProperties().glyphIndex] :
                fontData.widths[fontData.getCharIndex()]);
    }
    private FontSlot getFontInfo() {
        return fontData.fontEntry;
    }
    @Override
    public final boolean needsReencoding() {
        return !isSimpleEncoding();
    }
    @Override
    public final boolean writeFlag(OutputStream stream, byte code) {
        boolean result;
        try {
            if (needsReencoding()) {
                // Code 3 and base name Foo produce the encoding name, then "/_3Foo /Foo reencode".
                // encodingName returns the same "_3Foo", so writeValue's findfont selects the
                // reencoded copy.
                String s = ByteHelper.toCString(getNameBytes());
                StringBuffer buffer = new StringBuffer();
                String s1 = "_" + Integer.toString(code) + s;
                stream.write(buffer
                        .append(GlyphTables.encodingNames()[code])
                        .append(" /" + s1 + " /" + s + " reencode\n")
                        .toString().getBytes());
                result = true;
            } else {
                result = false;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
        return result;
    }
    @Override
    public final byte mapToByte(int i) {
        // Falls back to the default character's binding, and returns -1 when neither binds. Flags
        // of zero or below give 0.
        byte result = -1;
        long flags = fontData.getFlags();
        if (flags > 0L) {
            GlyphBinding binding = findGlyphBinding(GlyphTables.forChar((char)i), flags);
            if (binding == null)
                binding = findGlyphBinding(GlyphTables.forChar(getDefaultChar()), flags);
            if (binding != null)
                result = binding.encoding;
        } else {
            result = 0;
        }
        return result;
    }
    @Override
    public final int writeText(StringBuffer buffer, TextStyle text, int offset, boolean first, boolean last) {
        int pos;
        buffer.append("<");
        long flags = fontData.getFlags();
        if (flags > 0L) {
            byte code = -1;
            // Stop at the first character that needs a different encoding.
            for (pos = offset; pos < text.length(); ++pos) {
                GlyphBinding binding = 
                    findGlyphBinding(
                            GlyphTables.forChar((char)text.codeAt(pos)), flags);
                if (binding == null)
                    binding = findGlyphBinding(
                            GlyphTables.forChar(getDefaultChar()), flags);
                if (binding != null) {
                    // The first binding fixes the run's encoding. Characters with no binding, not
                    // even the default's, add nothing but are still counted.
                    if (code == -1 || code == binding.encoding) {
                        code = binding.encoding;
                        // The glyph index is written as two hex digits of its unsigned byte value.
                        buffer.append(String.format("%02x",
                                PaddingUtil.toUnsigned(binding.glyphIndex)));
                    } else {
                        break;
                    }
                }
            }
        } else {
            // Flags of zero or below write each code point's hex form with no encoding break.
            for (pos = offset; pos < text.length(); ++pos)
                buffer.append(PaddingUtil.hexOf(text.codeAt(pos)));
        }
        buffer.append(">");
        buffer.append(showCommand(first, last));
        // For example, A and B in encoding 0 followed by C in encoding 1 write two hex pairs and
        // return 2.
        return pos - offset;
    }
    @Override
    protected final String encodingName(byte code) {
        String s = ByteHelper.toCString(getNameBytes());
        if (needsReencoding())
            s = "_" + Integer.toString(code) + s;
        return s;
    }
    /**
     * Goes through the table's entries in order, and for each, through every bit whose mask
     * overlaps flags. The first entry whose glyphIds contain that bit wins, and the bit becomes
     * the binding's encoding. A null table gives null.
     */
    private static final GlyphBinding findGlyphBinding(CmapTable table, long flags) {
        GlyphBinding binding = null;
        if (table != null) {
            long[] masks = GlyphTables.bitMasks();
            for (int i = 0; i < table.entries.length && binding == null; ++i) {
                CmapEntry entry = table.entries[i];
                for (byte bit = 0; bit < masks.length && binding == null; ++bit) {
                    if ((masks[bit] & flags) > 0L) {
                        for (int k = 0; k < entry.glyphIds.length; ++k) {
                            if (entry.glyphIds[k] == bit) {
                                binding = 
                                    new GlyphBinding(bit, entry.glyphIndex);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return binding;
    }
    private char getDefaultChar() {
        return fontData.fontEntry.getProperties().defaultChar;
    }
    @Override
    public final short[] getShorts() {
        // Each width is narrowed to short.
        short[] result = new short[fontData.widths.length];
        for (int i = 0; i < result.length; ++i)
            result[i] = (short)fontData.widths[i];
        return result;
    }
    @Override
    public final boolean matchesName(int i, String name) {
        boolean matches = false;
        if (Character.charCount(i) == 1) {
            // Compares case-insensitively against the font name and then each alias. A match
            // returns whether the character is available in the font.
            if (getFontInfo().getProperties().fontName.equalsIgnoreCase(name)) {
                matches = isFlagSet(i);
            } else {
                String[] aliases = getFontInfo().getAliases();
                if (aliases != null) {
                    for (String alias : aliases) {
                        if (alias.equalsIgnoreCase(name))
                            return isFlagSet(i);
                    }
                }
            } 
        }
        return matches;
    }
    @Override
    public final float getMinimum() {
        // Returns 0 when the reader has no font info or properties. getMaximum and getFirstShort
        // use the same fallback.
        short defaultValue = 0;
        FontProperties props = null;
        FontSlot info = fontData.getFontInfo();
        if (info != null)
            props = info.getProperties();
        return props != null ? props.minimumValue : defaultValue;
    }
    @Override
    public final float getMaximum() {
        short defaultValue = 0;
        FontSlot info = fontData.getFontInfo();
        FontProperties props;
        if (info != null) {
            props = info.getProperties();
        } else {
            props = null;
        }
        return props != null ? props.maximumValue : defaultValue;
    }
    @Override
    public final short getFirstShort() {
        short defaultValue = 0;
        FontSlot info = fontData.getFontInfo();
        FontProperties props;
        if (info != null) {
            props = info.getProperties();
        } else {
            props = null;
        }
        return props != null ? props.firstShort : defaultValue;
    }
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
