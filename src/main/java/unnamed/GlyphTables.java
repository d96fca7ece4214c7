package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The 8-bit encodings the PostScript driver sets its printer fonts in. A font's flags
 * (FontFileBase.getFlags, the CharacterSet it holds in CodePageTable) select the encodings it
 * can be set in: encoding k serves the font when bitMasks()[k] & flags is not 0. The Latin fonts
 * (flags 123, and 127 with the central European letters) are re-encoded into Windows code pages
 * 1252 and 1250 (encodingNames, getEncodingDefinition), and the characters of their glyph sets that
 * neither code page holds into two supplements; the Symbol (128) and Dingbats (256) fonts keep their
 * own encodings. forChar gives the codes of a character in each encoding.
 */
public class GlyphTables {

    private static final String[] NAMES = {"Win1252Encoding", "Win1250Encoding", "SymbolEncoding", "DingbatsEncoding",
        "LatinSupplementEncoding", "CentralEuropeanSupplementEncoding"};

    /** 0x7F: every Latin font (flags 123 or 127); 4: the central European one; 128 Symbol; 256 Dingbats. */
    private static final long[] MASKS = {0x7FL, 0x04L, 0x80L, 0x100L, 0x7FL, 0x04L};

    /** The character of each code, per encoding (0 where the code has none). */
    private static final char[][] CODES = new char[NAMES.length][];

    private static final Map<Character, CmapTable> TABLES = new HashMap<Character, CmapTable>();

    /** Adobe Symbol encoding, codes 0x20 to 0x7E and 0xA0 to 0xFE. */
    private static final String SYMBOL_LOW =
        " !\u2200#\u2203%&\u220B()\u2217+,\u2212./0123456789:;<=>?"
        + "\u2245\u0391\u0392\u03A7\u2206\u0395\u03A6\u0393\u0397\u0399\u03D1\u039A\u039B\u039C\u039D\u039F"
        + "\u03A0\u0398\u03A1\u03A3\u03A4\u03A5\u03C2\u2126\u039E\u03A8\u0396[\u2234]\u22A5_"
        + "\uF8E5\u03B1\u03B2\u03C7\u03B4\u03B5\u03C6\u03B3\u03B7\u03B9\u03D5\u03BA\u03BB\u00B5\u03BD\u03BF"
        + "\u03C0\u03B8\u03C1\u03C3\u03C4\u03C5\u03D6\u03C9\u03BE\u03C8\u03B6{|}\u223C";

    private static final String SYMBOL_HIGH =
        "\u20AC\u03D2\u2032\u2264\u2044\u221E\u0192\u2663\u2666\u2665\u2660\u2194\u2190\u2191\u2192\u2193"
        + "\u00B0\u00B1\u2033\u2265\u00D7\u221D\u2202\u2022\u00F7\u2260\u2261\u2248\u2026\uF8E6\uF8E7\u21B5"
        + "\u2135\u2111\u211C\u2118\u2297\u2295\u2205\u2229\u222A\u2283\u2287\u2284\u2282\u2286\u2208\u2209"
        + "\u2220\u2207\uF6DA\uF6D9\uF6DB\u220F\u221A\u22C5\u00AC\u2227\u2228\u21D4\u21D0\u21D1\u21D2\u21D3"
        + "\u25CA\u2329\uF8E8\uF8E9\uF8EA\u2211\uF8EB\uF8EC\uF8ED\uF8EE\uF8EF\uF8F0\uF8F1\uF8F2\uF8F3\uF8F4"
        + "\u0000\u232A\u222B\u2320\uF8F5\u2321\uF8F6\uF8F7\uF8F8\uF8F9\uF8FA\uF8FB\uF8FC\uF8FD\uF8FE";

    /** Other characters the Symbol font shows under the code of the same glyph. */
    private static final String SYMBOL_ALIASES = "\u0394\u2206\u03A9\u2126\u03BC\u00B5\u2215\u2044\u00A0 ";

    /** Glyph names of the characters the Latin encodings hold beyond the letters with marks. */
    private static final Map<Character, String> GLYPH_NAMES = new HashMap<Character, String>();

    private static final String NAMED =
        "\u0027quotesingle \u0060grave \u00A0space \u00A1exclamdown \u00A2cent \u00A3sterling \u00A4currency "
        + "\u00A5yen \u00A6brokenbar \u00A7section \u00A8dieresis \u00A9copyright \u00AAordfeminine "
        + "\u00ABguillemotleft \u00AClogicalnot \u00ADhyphen \u00AEregistered \u00AFmacron \u00B0degree "
        + "\u00B1plusminus \u00B2twosuperior \u00B3threesuperior \u00B4acute \u00B5mu \u00B6paragraph "
        + "\u00B7periodcentered \u00B8cedilla \u00B9onesuperior \u00BAordmasculine \u00BBguillemotright "
        + "\u00BConequarter \u00BDonehalf \u00BEthreequarters \u00BFquestiondown \u00C6AE \u00D0Eth "
        + "\u00D7multiply \u00D8Oslash \u00DEThorn \u00DFgermandbls \u00E6ae \u00F0eth \u00F7divide "
        + "\u00F8oslash \u00FEthorn \u0110Dcroat \u0111dcroat \u0131dotlessi \u0141Lslash \u0142lslash "
        + "\u0152OE \u0153oe \u0192florin \u02C6circumflex \u02C7caron \u02D8breve \u02D9dotaccent "
        + "\u02DAring \u02DBogonek \u02DCtilde \u02DDhungarumlaut \u2013endash \u2014emdash "
        + "\u2018quoteleft \u2019quoteright \u201Aquotesinglbase \u201Cquotedblleft \u201Dquotedblright "
        + "\u201Equotedblbase \u2020dagger \u2021daggerdbl \u2022bullet \u2026ellipsis \u2030perthousand "
        + "\u2039guilsinglleft \u203Aguilsinglright \u2044fraction \u20ACEuro \u2122trademark \u2212minus "
        + "\uFB01fi \uFB02fl";

    /** Mark names of "LATIN ... LETTER x WITH mark" as glyph name suffixes. */
    private static final String[][] MARKS = {
        {"DOUBLE ACUTE", "hungarumlaut"}, {"GRAVE", "grave"}, {"ACUTE", "acute"}, {"CIRCUMFLEX", "circumflex"},
        {"TILDE", "tilde"}, {"DIAERESIS", "dieresis"}, {"RING ABOVE", "ring"}, {"CEDILLA", "cedilla"},
        {"CARON", "caron"}, {"OGONEK", "ogonek"}, {"BREVE", "breve"}, {"DOT ABOVE", "dotaccent"},
        {"MACRON", "macron"}, {"COMMA BELOW", "commaaccent"}};

    static {
        CODES[0] = decode("windows-1252");
        CODES[1] = decode("windows-1250");
        CODES[2] = new char[256];
        for (int i = 0; i < SYMBOL_LOW.length(); i++) {
            CODES[2][0x20 + i] = SYMBOL_LOW.charAt(i);
        }
        for (int i = 0; i < SYMBOL_HIGH.length(); i++) {
            CODES[2][0xA0 + i] = SYMBOL_HIGH.charAt(i);
        }
        CODES[3] = dingbats();
        CodePageTable sets = new CodePageTable();
        CODES[4] = supplement(sets.getSet(123L), new char[][] {CODES[0]});
        CODES[5] = supplement(sets.getSet(127L), new char[][] {CODES[0], CODES[1], CODES[4]});
        for (int i = 0; i + 1 < NAMED.length(); ) {
            int end = NAMED.indexOf(' ', i);
            if (end < 0) {
                end = NAMED.length();
            }
            GLYPH_NAMES.put(Character.valueOf(NAMED.charAt(i)), NAMED.substring(i + 1, end));
            i = end + 1;
        }
        buildTables();
    }

    protected GlyphTables() {
    }

    /** The characters of a Windows code page by code; control codes and unused codes are 0. */
    private static char[] decode(String charset) {
        char[] codes = new char[256];
        CharsetDecoder decoder = Charset.forName(charset).newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        for (int code = 0x20; code < 0x100; code++) {
            if (code == 0x7F) {
                continue;
            }
            try {
                CharBuffer c = decoder.decode(ByteBuffer.wrap(new byte[] {(byte) code}));
                char ch = c.get(0);
                if (ch >= 0x20 && (ch < 0x80 || ch >= 0xA0)) {
                    codes[code] = ch;
                }
            } catch (java.nio.charset.CharacterCodingException e) {
                // the code page leaves this code unused
            }
        }
        return codes;
    }

    /** The characters of set that none of the encodings holds, from code 0x21 on, in set order. */
    private static char[] supplement(CharacterSet set, char[][] encodings) {
        char[] codes = new char[256];
        int next = 0x21;
        for (int c = 0; c < 0x10000 && next < 0x100; c++) {
            if (!set.contains((char) c)) {
                continue;
            }
            boolean held = false;
            for (int k = 0; k < encodings.length && !held; k++) {
                for (int code = 0; code < 256 && !held; code++) {
                    held = encodings[k][code] == c;
                }
            }
            if (!held) {
                codes[next++] = (char) c;
            }
        }
        return codes;
    }

    /**
     * The ITC Zapf Dingbats encoding: 0x21-0x7E are U+2701-U+275E, with the glyphs Unicode holds
     * elsewhere; 0x80-0x8D the ornamental parentheses (private use U+F8D7-U+F8E4); 0xA1-0xFE
     * the hearts, suits, circled numbers and arrows.
     */
    private static char[] dingbats() {
        char[] codes = new char[256];
        codes[0x20] = ' ';
        for (int code = 0x21; code <= 0x7E; code++) {
            codes[code] = (char) (0x2700 + code - 0x20);
        }
        codes[0x25] = '\u260E';
        codes[0x2A] = '\u261B';
        codes[0x2B] = '\u261E';
        codes[0x48] = '\u2605';
        codes[0x6C] = '\u25CF';
        codes[0x6E] = '\u25A0';
        codes[0x73] = '\u25B2';
        codes[0x74] = '\u25BC';
        codes[0x75] = '\u25C6';
        codes[0x77] = '\u25D7';
        for (int code = 0x80; code <= 0x8D; code++) {
            codes[code] = (char) (0xF8D7 + code - 0x80);
        }
        for (int code = 0xA1; code <= 0xA7; code++) {
            codes[code] = (char) (0x2761 + code - 0xA1);
        }
        codes[0xA8] = '\u2663';
        codes[0xA9] = '\u2666';
        codes[0xAA] = '\u2665';
        codes[0xAB] = '\u2660';
        for (int code = 0xAC; code <= 0xB5; code++) {
            codes[code] = (char) (0x2460 + code - 0xAC);
        }
        for (int code = 0xB6; code <= 0xD4; code++) {
            codes[code] = (char) (0x2776 + code - 0xB6);
        }
        codes[0xD5] = '\u2192';
        codes[0xD6] = '\u2194';
        codes[0xD7] = '\u2195';
        for (int code = 0xD8; code <= 0xEF; code++) {
            codes[code] = (char) (0x2798 + code - 0xD8);
        }
        for (int code = 0xF1; code <= 0xFE; code++) {
            codes[code] = (char) (0x27B1 + code - 0xF1);
        }
        return codes;
    }

    private static void buildTables() {
        // character -> code -> encodings
        Map<Character, TreeMap<Integer, ArrayList<Byte>>> all = new HashMap<Character, TreeMap<Integer, ArrayList<Byte>>>();
        for (int k = 0; k < CODES.length; k++) {
            for (int code = 0; code < 256; code++) {
                if (CODES[k][code] != 0) {
                    add(all, CODES[k][code], code, k);
                }
            }
        }
        // the Symbol font's private use codes and the other characters of its glyphs
        for (int code = 0x20; code < 0x100; code++) {
            if (code < 0x7F || code >= 0xA0 && code < 0xFF) {
                add(all, (char) (0xF000 + code), code, 2);
            }
        }
        add(all, '\u00A0', 0x20, 3);
        for (int i = 0; i < SYMBOL_ALIASES.length(); i += 2) {
            char target = SYMBOL_ALIASES.charAt(i + 1);
            for (int code = 0; code < 256; code++) {
                if (CODES[2][code] == target) {
                    add(all, SYMBOL_ALIASES.charAt(i), code, 2);
                }
            }
        }
        for (Map.Entry<Character, TreeMap<Integer, ArrayList<Byte>>> e : all.entrySet()) {
            CmapEntry[] entries = new CmapEntry[e.getValue().size()];
            int n = 0;
            for (Map.Entry<Integer, ArrayList<Byte>> c : e.getValue().entrySet()) {
                byte[] ids = new byte[c.getValue().size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = c.getValue().get(i).byteValue();
                }
                entries[n++] = new CmapEntry((byte) c.getKey().intValue(), ids);
            }
            TABLES.put(e.getKey(), new CmapTable(entries));
        }
    }

    private static void add(Map<Character, TreeMap<Integer, ArrayList<Byte>>> all, char c, int code, int encoding) {
        TreeMap<Integer, ArrayList<Byte>> codes = all.get(Character.valueOf(c));
        if (codes == null) {
            codes = new TreeMap<Integer, ArrayList<Byte>>();
            all.put(Character.valueOf(c), codes);
        }
        ArrayList<Byte> ids = codes.get(Integer.valueOf(code));
        if (ids == null) {
            ids = new ArrayList<Byte>();
            codes.put(Integer.valueOf(code), ids);
        }
        if (!ids.contains(Byte.valueOf((byte) encoding))) {
            ids.add(Byte.valueOf((byte) encoding));
        }
    }

    /** The codes of c in the encodings, or null when no encoding holds it. */
    public static CmapTable forChar(char c) {
        return TABLES.get(Character.valueOf(c));
    }

    /** Per encoding, the font flag bits it serves. */
    public static long[] bitMasks() {
        return MASKS;
    }

    /** Per encoding, its PostScript name. */
    public static String[] encodingNames() {
        return NAMES;
    }

    /** The character at code in encoding k, or 0. */
    public static char charAt(int k, int code) {
        return CODES[k][code & 0xFF];
    }

    /**
     * The glyph names of encoding k by code, 0 to 255, as the body of a PostScript encoding array
     * ("/.notdef" where the code has no character).
     */
    public static String getEncodingDefinition(byte k) {
        StringBuffer buffer = new StringBuffer();
        char[] codes = CODES[k];
        for (int code = 0; code < 256; code++) {
            if (code > 0) {
                buffer.append(code % 8 == 0 ? "\n" : " ");
            }
            buffer.append('/').append(codes[code] == 0 ? ".notdef" : glyphName(codes[code]));
        }
        return buffer.toString();
    }

    /**
     * The Adobe glyph name of c: the ASCII names of StandardEncoding, the names of the symbols,
     * a letter followed by its mark ("Aogonek") for the Latin letters with marks, else "uniXXXX".
     */
    public static String glyphName(char c) {
        String name = GLYPH_NAMES.get(Character.valueOf(c));
        if (name != null) {
            return name;
        }
        if (c >= 0x20 && c < 0x7F) {
            return FontEncodings.STANDARD[c];
        }
        String unicodeName = Character.getName(c);
        if (unicodeName != null) {
            int with = unicodeName.indexOf(" WITH ");
            boolean capital = unicodeName.startsWith("LATIN CAPITAL LETTER ");
            if (with > 0 && (capital || unicodeName.startsWith("LATIN SMALL LETTER "))) {
                String letter = unicodeName.substring(capital ? 21 : 19, with);
                String mark = unicodeName.substring(with + 6);
                if (letter.length() == 1) {
                    for (int i = 0; i < MARKS.length; i++) {
                        if (MARKS[i][0].equals(mark)) {
                            return (capital ? letter : letter.toLowerCase()) + MARKS[i][1];
                        }
                    }
                }
            }
        }
        String hex = Integer.toHexString(c).toUpperCase();
        return "uni" + "0000".substring(hex.length()) + hex;
    }
}
