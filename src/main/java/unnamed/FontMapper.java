/*
 * Resolves a font family name to a PaintOptions holding a font from the GraphicsOutput, and caches
 * the result per normalized name. mapFont tries, in order: the name itself, its alias, the name
 * with style suffixes stripped (italic or oblique set hidden, demi or bold set locked), an alias
 * of the stripped name, a style match, and a fixed fallback font. On the first cache miss a
 * glyph-name table is loaded, and it is then attached to every resolved font.
 */
package unnamed;

import java.util.Arrays;
import java.util.Hashtable;

public final class FontMapper
{
    private FontFile glyphTable;
    /**
     * Keyed by the normalized name, so "Times New Roman" and "times-new-roman" share one entry.
     * Entries are never removed.
     */
    private Hashtable fontCache;
    private String[] unsupportedNames;
    /**
     * Number of filled slots at the front of unsupportedNames; slots past it are unused.
     */
    private int unsupportedCount;
    
    public final PaintOptions mapFont(String userFamily, final FontStyle2 style, final GraphicsOutput paper) {
        // Normalizes the name for lookup and caching, e.g. "Arial Bold Italic" becomes
        // "arial-bold-italic".
        final String fontName = userFamily.replace(' ', '-').toLowerCase();
        PaintOptions options = (PaintOptions)this.fontCache.get(fontName);
        if (options == null) {
            options = new PaintOptions();
            options.owner = paper.lookupFont(fontName);
            if (options.owner == null) {
                final String substitute = FontNameAlias.getAlias(fontName);
                if (substitute != null) {
                    options.owner = paper.lookupFont(substitute);
                }
            }
            if (options.owner == null) {
                // Example: "arial-bold-italic" loses "-italic" (hidden = true) and becomes
                // "arial-bold", which is looked up. If that fails, "-bold" is removed (locked =
                // true) and "arial" is looked up.
                String substitute = fontName;
                if (fontName.contains("-oblique")) {
                    substitute = fontName.replace("-oblique", "");
                    options.hidden = true;
                }
                if (substitute.contains("-italic")) {
                    substitute = substitute.replace("-italic", "");
                    options.hidden = true;
                }
                // "-demibold" must be removed before "-demi"; in the other order "x-demibold"
                // would become "xbold" and the bold flag would be missed.
                if (substitute.contains("-demibold")) {
                    substitute = substitute.replace("-demibold", "");
                    options.locked = true;
                }
                if (substitute.contains("-demi")) {
                    substitute = substitute.replace("-demi", "");
                    options.locked = true;
                }
                if (substitute.contains("-regular")) {
                    substitute = substitute.replace("-regular", "");
                }
                if (substitute.contains("-roman")) {
                    substitute = substitute.replace("-roman", "");
                }
                options.owner = paper.lookupFont(substitute);
                // "-bold" is stripped only when the name without the other suffixes was not found.
                if (options.owner == null && substitute.contains("-bold")) {
                    substitute = substitute.replace("-bold", "");
                    options.locked = true;
                }
                options.owner = paper.lookupFont(substitute);
                if (options.owner == null) {
                    final String version = FontNameAlias.getAlias(substitute);
                    if (version != null) {
                        options.owner = paper.lookupFont(version);
                    }
                }
            }
            if (options.owner == null) {
                options.owner = paper.matchFont(style);
            }
            // Last resort is a fixed fallback font. Each unresolved family is logged once, and
            // unsupportedNames starts with 500 slots and grows when full.
            if (options.owner == null) {
                // After this loop, x is the index of fontName in unsupportedNames, or
                // unsupportedCount if it is absent.
                int x = 0;
                while (x < this.unsupportedCount && this.unsupportedNames[x].compareTo(fontName) != 0) {
                    ++x;
                }
                int max = 0;
                // The scan covers every character, so in "abc" 'a', 'b' and 'c' are
                // tested.
                for (int j = 0; j < fontName.length(); ++j) {
                    if (fontName.codePointAt(j) > max) {
                        max = fontName.codePointAt(j);
                    }
                }
                String version;
                // A name with any code point above 128 gets "MS-PGothic" only when
                // ConversionConfig.validateOutput is set; every other name gets "Times-New-Roman".
                if (max > 128 && ConversionConfig.validateOutput) {
                    version = "MS-PGothic";
                }
                else {
                    version = "Times-New-Roman";
                }
                if (x == this.unsupportedCount) {
                    if (this.unsupportedCount == this.unsupportedNames.length) {
                        // Doubles the capacity, e.g. from 500 to 1000 slots once the 500th name is
                        // stored.
                        this.unsupportedNames = Arrays.copyOf(this.unsupportedNames, this.unsupportedNames.length * 2);
                    }
                    this.unsupportedNames[this.unsupportedCount++] = new String(userFamily);
                    final StringBuilder sb = new StringBuilder();
                    // The fallback name is joined into the format string, and DebugLog fills %s
                    // with the caller's userFamily.
                    sb.append("Unsupported %s was replaced by " + version + ".\n");
                    DebugLog.logString(3, sb.toString(), userFamily);
                }
                options.owner = paper.lookupFont(version);
            }
            // Built once per mapper on the first cache miss and shared by every font it resolves
            // later.
            if (this.glyphTable == null) {
                System.getProperty("file.separator");
                ConversionConfig.getResourcePath();
                this.glyphTable = new FontFile(NameTableFactory.create());
                ResourceRegistry.loadStrings(this.glyphTable.readChars("glyphNames"));
            }
            options.owner.setFontFile(this.glyphTable);
            // The style argument and the hidden/locked flags only affect the first call for a
            // name; later calls return this cached object without lookups or logging.
            this.fontCache.put(fontName, options);
            DebugLog.logString(1, "Mapping target font %s => " + options.owner.getName() + "\n", userFamily);
        }
        return options;
    }
    
    public FontMapper() {
        this.fontCache = new Hashtable();
        this.unsupportedNames = new String[500];
        this.unsupportedCount = 0;
    }
}
