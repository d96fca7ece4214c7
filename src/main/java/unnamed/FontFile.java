package unnamed;

import java.util.Hashtable;

/**
 * The named tables of the built-in fonts (NameTableFactory.create): the glyph name pool
 * ("glyphNames", for ResourceRegistry.loadStrings), and per face ("Family_r", "_b", "_i", "_bi")
 * its character map ("_us", "_ue", "_dl", "_os") and widths ("_w"). A table the file lacks
 * reads as null.
 */
public final class FontFile {

    private final Hashtable tables;

    public FontFile(Hashtable tables) {
        this.tables = tables;
    }

    public char[] readChars(String name) {
        Object table = tables.get(name);
        return table instanceof char[] ? (char[]) table : null;
    }

    public short[] readShorts(String name) {
        Object table = tables.get(name);
        if (table instanceof short[]) {
            return (short[]) table;
        }
        if (table instanceof char[]) {
            char[] chars = (char[]) table;
            short[] shorts = new short[chars.length];
            for (int i = 0; i < chars.length; i++) {
                shorts[i] = (short) chars[i];
            }
            return shorts;
        }
        return null;
    }
}
