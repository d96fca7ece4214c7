package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Builds the name tables of the built-in fonts (FontFile) from what the program holds: the glyph
 * name pool is the names of the glyphs of the PostScript encodings (GlyphTables), as a count
 * followed by each name's length and characters. No face's character map or widths are held, so
 * those tables are absent.
 */
public final class NameTableFactory {

    private NameTableFactory() {
    }

    public static Hashtable create() {
        Hashtable tables = new Hashtable();
        ArrayList names = new ArrayList();
        for (int k = 0; k < GlyphTables.encodingNames().length; k++) {
            for (int code = 0; code < 256; code++) {
                char c = GlyphTables.charAt(k, code);
                if (c != 0) {
                    String name = GlyphTables.glyphName(c);
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
            }
        }
        int length = 1;
        for (int i = 0; i < names.size(); i++) {
            length += 1 + ((String) names.get(i)).length();
        }
        char[] pool = new char[length];
        int p = 0;
        pool[p++] = (char) names.size();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            pool[p++] = (char) name.length();
            name.getChars(0, name.length(), pool, p);
            p += name.length();
        }
        tables.put("glyphNames", pool);
        return tables;
    }
}
