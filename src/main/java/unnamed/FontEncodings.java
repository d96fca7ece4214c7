/*
 * Holds a single lookup table, read as STANDARD[code]. The private constructor keeps the class
 * from being instantiated, so the table is reached only through the static field.
 */
package unnamed;

/**
 * Glyph names of Adobe StandardEncoding by character code (null where the code has no glyph).
 */
final class FontEncodings {

    /**
     * The table has 32 rows of 8, so 256 entries, and any unsigned byte value indexes it directly.
     * For example, code 65 gives "A", code 32 gives "space", and codes 0–31 and 127 give null. An
     * index below 0 or above 255 throws ArrayIndexOutOfBoundsException, so callers must mask or
     * range-check signed bytes first.
     */
    static final String[] STANDARD = {
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        "space", "exclam", "quotedbl", "numbersign", "dollar", "percent", "ampersand", "quoteright",
        "parenleft", "parenright", "asterisk", "plus", "comma", "hyphen", "period", "slash",
        "zero", "one", "two", "three", "four", "five", "six", "seven",
        "eight", "nine", "colon", "semicolon", "less", "equal", "greater", "question",
        "at", "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N", "O",
        "P", "Q", "R", "S", "T", "U", "V", "W",
        "X", "Y", "Z", "bracketleft", "backslash", "bracketright", "asciicircum", "underscore",
        "quoteleft", "a", "b", "c", "d", "e", "f", "g",
        "h", "i", "j", "k", "l", "m", "n", "o",
        "p", "q", "r", "s", "t", "u", "v", "w",
        "x", "y", "z", "braceleft", "bar", "braceright", "asciitilde", null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, "exclamdown", "cent", "sterling", "fraction", "yen", "florin", "section",
        "currency", "quotesingle", "quotedblleft", "guillemotleft", "guilsinglleft", "guilsinglright", "fi", "fl",
        null, "endash", "dagger", "daggerdbl", "periodcentered", null, "paragraph", "bullet",
        "quotesinglbase", "quotedblbase", "quotedblright", "guillemotright", "ellipsis", "perthousand", null, "questiondown",
        null, "grave", "acute", "circumflex", "tilde", "macron", "breve", "dotaccent",
        "dieresis", null, "ring", "cedilla", null, "hungarumlaut", "ogonek", "caron",
        "emdash", null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, "AE", null, "ordfeminine", null, null, null, null,
        "Lslash", "Oslash", "OE", "ordmasculine", null, null, null, null,
        null, "ae", null, null, null, "dotlessi", null, null,
        "lslash", "oslash", "oe", "germandbls", null, null, null, null,
    };

    /**
     * Never called; its only job is to make the class impossible to instantiate.
     */
    private FontEncodings() {
    }
}
