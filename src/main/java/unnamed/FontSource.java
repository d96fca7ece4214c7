package unnamed;

import com.syveza.fonts.FT_Face;
import com.syveza.fonts.FT_Face$GlyphOutline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A font of a PDF page: its widths, encoding and, when the file embeds it, its glyph outlines.
 * getMode tells how the renderers draw it: 1 embedded Type 1 program (Type1Font), 2 other
 * embedded program (TrueType, CFF, OpenType, read through FreeType), 3 Type 3, 4 a system font
 * found by name. Character codes are one byte, or two for a Type 0 font (Identity encoding).
 * charToGlyph maps a code to an outline index of glyphPaths (font units, y up, unitsPerEm per
 * em). Widths and bbox are in glyph space (1000 per em); fontSize is that unit count.
 */
public class FontSource {

    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    /** The characters of StandardEncoding codes 160 to 255 (zero where no glyph is assigned). */
    private static final String STANDARD_HIGH =
        "\u0000\u00A1\u00A2\u00A3\u2044\u00A5\u0192\u00A7\u00A4\u0027\u201C\u00AB\u2039\u203A\uFB01\uFB02"
        + "\u0000\u2013\u2020\u2021\u00B7\u0000\u00B6\u2022\u201A\u201E\u201D\u00BB\u2026\u2030\u0000\u00BF"
        + "\u0000\u0060\u00B4\u02C6\u02DC\u00AF\u02D8\u02D9\u00A8\u0000\u02DA\u00B8\u0000\u02DD\u02DB\u02C7"
        + "\u2014\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
        + "\u0000\u00C6\u0000\u00AA\u0000\u0000\u0000\u0000\u0141\u00D8\u0152\u00BA\u0000\u0000\u0000\u0000"
        + "\u0000\u00E6\u0000\u0000\u0000\u0131\u0000\u0000\u0142\u00F8\u0153\u00DF\u0000\u0000\u0000\u0000";

    public float fontSize = 1000f;
    public final float[] bbox = new float[4];
    public float unitsPerEm = 1000f;
    public int kind;
    public boolean cjk;
    public GlyphPath[] glyphPaths = new GlyphPath[0];
    public int[] charToGlyph = new int[0];
    public boolean[] loaded = new boolean[0];

    private int mode = 4;
    private String name = "Helvetica";
    private int flags;
    private float ascent = 718f;
    private float descent = -207f;
    private float[] widths = new float[256];
    private float defaultWidth = 500f;
    private boolean twoByte;
    private final char[] unicode = new char[256];
    private java.util.HashMap<Integer, Character> toUnicode;
    private final FontDescriptor key = new FontDescriptor();
    private Type1Font type1;
    private long face;
    private File faceFile;

    FontSource() {
        for (int c = 0; c < 256; c++) {
            unicode[c] = (char) c;
        }
    }

    /** The font of a /Font resource dictionary. */
    static FontSource load(PdfDictionary font) {
        FontSource source = "/Type3".equals(font.lookup("/Subtype")) ? new Type3Font(font) : new FontSource();
        try {
            source.read(font);
        } catch (RuntimeException e) {
            PdfLog.warn(-1, "Bad font " + font.lookup("/BaseFont") + ": " + e);
        }
        return source;
    }

    private void read(PdfDictionary font) {
        Object subtype = font.lookup("/Subtype");
        Object baseFont = font.lookup("/BaseFont");
        if (baseFont instanceof String) {
            name = FontPatcher.patchName(((String) baseFont).substring(1));
        }
        PdfDictionary descendant = font;
        if ("/Type0".equals(subtype)) {
            twoByte = true;
            kind = 1;
            Object kids = font.lookup("/DescendantFonts");
            if (kids instanceof PdfArray && ((PdfArray) kids).get(0) instanceof PdfDictionary) {
                descendant = (PdfDictionary) ((PdfArray) kids).get(0);
            }
            readCidWidths(descendant);
            Object info = descendant.lookup("/CIDSystemInfo");
            if (info instanceof PdfDictionary && ((PdfDictionary) info).lookup("/Ordering") instanceof PdfString) {
                String ordering = ((PdfString) ((PdfDictionary) info).lookup("/Ordering")).getString();
                cjk = ordering.equals("Japan1") || ordering.equals("GB1") || ordering.equals("CNS1") || ordering.equals("Korea1");
            }
        } else if ("/Type3".equals(subtype)) {
            kind = 3;
            mode = 3;
            readSimpleWidths(font);
        } else {
            readSimpleWidths(font);
        }
        readDescriptor(descendant.lookup("/FontDescriptor"));
        if (mode != 3) {
            readEncoding(font.lookup("/Encoding"));
            readToUnicode(font.lookup("/ToUnicode"));
            loadProgram(descendant.lookup("/FontDescriptor"), font.lookup("/Encoding"));
        }
        key.familyName = name;
        key.faceName = name;
        key.flags = (short) flags;
        key.slotIndex = System.identityHashCode(this);
    }

    private void readSimpleWidths(PdfDictionary font) {
        Object first = font.lookup("/FirstChar");
        Object list = font.lookup("/Widths");
        if (first instanceof Number && list instanceof PdfArray) {
            java.util.Arrays.fill(widths, Float.NaN);
            defaultWidth = 0f;
            int firstChar = ((Number) first).intValue();
            PdfArray array = (PdfArray) list;
            for (int i = 0; i < array.getLength() && firstChar + i < 256; i++) {
                if (array.get(i) instanceof Number && firstChar + i >= 0) {
                    widths[firstChar + i] = ((Number) array.get(i)).floatValue();
                }
            }
        } else {
            java.util.Arrays.fill(widths, -1f);
        }
    }

    private void readCidWidths(PdfDictionary cidFont) {
        widths = new float[65536];
        Object dw = cidFont.lookup("/DW");
        defaultWidth = dw instanceof Number ? ((Number) dw).floatValue() : 1000f;
        java.util.Arrays.fill(widths, defaultWidth);
        Object w = cidFont.lookup("/W");
        if (w instanceof PdfArray) {
            PdfArray array = (PdfArray) w;
            int i = 0;
            while (i + 1 < array.getLength()) {
                Object first = array.get(i);
                Object next = array.get(i + 1);
                if (!(first instanceof Number)) {
                    break;
                }
                int start = ((Number) first).intValue();
                if (next instanceof PdfArray) {
                    PdfArray each = (PdfArray) next;
                    for (int k = 0; k < each.getLength() && start + k < 65536; k++) {
                        if (each.get(k) instanceof Number) {
                            widths[start + k] = ((Number) each.get(k)).floatValue();
                        }
                    }
                    i += 2;
                } else if (i + 2 < array.getLength() && next instanceof Number && array.get(i + 2) instanceof Number) {
                    float width = ((Number) array.get(i + 2)).floatValue();
                    for (int c = start; c <= ((Number) next).intValue() && c < 65536; c++) {
                        widths[c] = width;
                    }
                    i += 3;
                } else {
                    break;
                }
            }
        }
    }

    private void readDescriptor(Object descriptor) {
        if (!(descriptor instanceof PdfDictionary)) {
            return;
        }
        PdfDictionary d = (PdfDictionary) descriptor;
        if (d.lookup("/Flags") instanceof Number) {
            flags = ((Number) d.lookup("/Flags")).intValue();
        }
        if (d.lookup("/Ascent") instanceof Number && ((Number) d.lookup("/Ascent")).floatValue() != 0f) {
            ascent = ((Number) d.lookup("/Ascent")).floatValue();
        }
        if (d.lookup("/Descent") instanceof Number && ((Number) d.lookup("/Descent")).floatValue() != 0f) {
            descent = ((Number) d.lookup("/Descent")).floatValue();
        }
        Object box = d.lookup("/FontBBox");
        if (box instanceof PdfArray && ((PdfArray) box).getLength() == 4) {
            for (int i = 0; i < 4; i++) {
                if (((PdfArray) box).get(i) instanceof Number) {
                    bbox[i] = ((Number) ((PdfArray) box).get(i)).floatValue();
                }
            }
        }
        if (d.lookup("/MissingWidth") instanceof Number) {
            defaultWidth = ((Number) d.lookup("/MissingWidth")).floatValue();
        }
    }

    private void readEncoding(Object encoding) {
        if (twoByte) {
            return;
        }
        String base = encoding instanceof String ? (String) encoding : null;
        PdfArray differences = null;
        if (encoding instanceof PdfDictionary) {
            Object b = ((PdfDictionary) encoding).lookup("/BaseEncoding");
            base = b instanceof String ? (String) b : null;
            Object d = ((PdfDictionary) encoding).lookup("/Differences");
            differences = d instanceof PdfArray ? (PdfArray) d : null;
        }
        byte[] one = new byte[1];
        for (int c = 0; c < 256; c++) {
            if ("/MacRomanEncoding".equals(base)) {
                one[0] = (byte) c;
                unicode[c] = new String(one, Charset.forName("x-MacRoman")).charAt(0);
            } else if ("/StandardEncoding".equals(base)) {
                unicode[c] = nameToUnicode(FontEncodings.STANDARD[c], (char) c);
            } else if (c >= 128 || c < 32) {
                one[0] = (byte) c;
                unicode[c] = new String(one, WIN_ANSI).charAt(0);
            }
        }
        if (differences != null) {
            names = new String[256];
            int code = 0;
            for (int i = 0; i < differences.getLength(); i++) {
                Object item = differences.get(i);
                if (item instanceof Number) {
                    code = ((Number) item).intValue();
                } else if (item instanceof String && code >= 0 && code < 256) {
                    names[code] = ((String) item).substring(1);
                    unicode[code] = nameToUnicode(names[code], unicode[code]);
                    code++;
                }
            }
        }
    }

    private String[] names;

    /** The character a glyph name stands for: "A", "uni0041", "u0041", or a StandardEncoding name. */
    static char nameToUnicode(String glyphName, char fallback) {
        if (glyphName == null) {
            return fallback;
        }
        if (glyphName.length() == 1) {
            return glyphName.charAt(0);
        }
        try {
            if (glyphName.startsWith("uni") && glyphName.length() >= 7) {
                return (char) Integer.parseInt(glyphName.substring(3, 7), 16);
            }
            if (glyphName.startsWith("u") && glyphName.length() == 5) {
                return (char) Integer.parseInt(glyphName.substring(1), 16);
            }
        } catch (NumberFormatException e) {
            return fallback;
        }
        for (int c = 0; c < 256; c++) {
            if (glyphName.equals(FontEncodings.STANDARD[c])) {
                if (c == 39) {
                    return '\u2019';
                }
                if (c == 96) {
                    return '\u2018';
                }
                return c < 128 ? (char) c : c < 160 ? fallback : STANDARD_HIGH.charAt(c - 160);
            }
        }
        return fallback;
    }

    /** Reads bfchar and bfrange entries of a ToUnicode CMap (single characters). */
    private void readToUnicode(Object cmap) {
        if (!(cmap instanceof PdfStream)) {
            return;
        }
        toUnicode = new java.util.HashMap<Integer, Character>();
        PdfObjectReader.Parser parser = new PdfObjectReader.Parser(((PdfStream) cmap).readAll(), 0, null);
        java.util.ArrayList<Object> operands = new java.util.ArrayList<Object>();
        try {
            while (!parser.atEnd()) {
                Object token = parser.nextObject();
                if (!(token instanceof PdfObjectReader.Keyword)) {
                    operands.add(token);
                    continue;
                }
                String word = token.toString();
                if (word.equals("endbfchar")) {
                    for (int i = 0; i + 1 < operands.size(); i += 2) {
                        put(operands.get(i), operands.get(i + 1), 0);
                    }
                } else if (word.equals("endbfrange")) {
                    for (int i = 0; i + 2 < operands.size(); i += 3) {
                        if (operands.get(i) instanceof PdfString && operands.get(i + 1) instanceof PdfString) {
                            int low = code((PdfString) operands.get(i));
                            int high = code((PdfString) operands.get(i + 1));
                            Object target = operands.get(i + 2);
                            for (int c = low; c <= high && c - low < 65536; c++) {
                                if (target instanceof PdfArray) {
                                    put(c, ((PdfArray) target).get(c - low), 0);
                                } else {
                                    put(c, target, c - low);
                                }
                            }
                        }
                    }
                }
                operands.clear();
            }
        } catch (RuntimeException e) {
            PdfLog.warn(-1, "Bad ToUnicode CMap: " + e);
        }
    }

    private void put(Object from, Object to, int offset) {
        int code = from instanceof PdfString ? code((PdfString) from) : (from instanceof Integer ? (Integer) from : -1);
        if (code >= 0 && to instanceof PdfString && ((PdfString) to).getBytes().length >= 2) {
            byte[] b = ((PdfString) to).getBytes();
            toUnicode.put(code, (char) (((b[0] & 0xFF) << 8 | (b[1] & 0xFF)) + offset));
        }
    }

    private static int code(PdfString s) {
        int value = 0;
        for (byte b : s.getBytes()) {
            value = value << 8 | (b & 0xFF);
        }
        return value;
    }

    /** Reads the embedded program: FontFile (Type 1) with Type1Font, FontFile2/FontFile3 through FreeType. */
    private void loadProgram(Object descriptor, Object encoding) {
        if (!(descriptor instanceof PdfDictionary)) {
            return;
        }
        PdfDictionary d = (PdfDictionary) descriptor;
        Object file1 = d.lookup("/FontFile");
        Object file23 = d.lookup("/FontFile2") != null ? d.lookup("/FontFile2") : d.lookup("/FontFile3");
        try {
            if (file1 instanceof PdfStream && !twoByte) {
                byte[] data = ((PdfStream) file1).readAll();
                type1 = Type1Font.create(data, data.length);
                String[] builtIn = type1.getEncoding();
                if (type1.glyphCount > 0) {
                    unitsPerEm = type1.unitsPerEm;
                    glyphPaths = type1.glyphPaths;
                    loaded = type1.glyphLoaded;
                    charToGlyph = new int[256];
                    for (int c = 0; c < 256; c++) {
                        String glyphName = names != null && names[c] != null ? names[c]
                            : (encoding == null && builtIn != null ? builtIn[c] : standardName(c));
                        charToGlyph[c] = Math.max(0, indexOf(type1.glyphNames, glyphName));
                    }
                    mode = 1;
                }
            } else if (file23 instanceof PdfStream) {
                byte[] data = ((PdfStream) file23).readAll();
                faceFile = File.createTempFile("pdffont", ".bin");
                FileOutputStream out = new FileOutputStream(faceFile);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                face = FT_Face.nativeCreateFont(faceFile.getAbsolutePath(), 0);
                if (face != 0) {
                    int count = FT_Face.nativeGetNumGlyphs(face);
                    unitsPerEm = Math.max(1, FT_Face.nativeGetUnitsPerEM(face));
                    glyphPaths = new GlyphPath[count];
                    loaded = new boolean[count];
                    charToGlyph = new int[twoByte ? 65536 : 256];
                    for (int c = 0; c < charToGlyph.length; c++) {
                        charToGlyph[c] = twoByte ? (c < count ? c : 0) : simpleGlyph(c);
                    }
                    mode = 2;
                }
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
        } catch (UnsatisfiedLinkError e) {
            ApplicationLog.logException(e);
        }
    }

    private String standardName(int c) {
        if (unicode[c] < 128) {
            return FontEncodings.STANDARD[unicode[c]];
        }
        return null;
    }

    private static int indexOf(String[] list, String item) {
        if (list != null && item != null) {
            for (int i = 0; i < list.length; i++) {
                if (item.equals(list[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The glyph of a one-byte code in a FreeType face: by glyph name, then Unicode, then symbol code. */
    private int simpleGlyph(int c) {
        int glyph = 0;
        if (names != null && names[c] != null) {
            glyph = FT_Face.nativeGetNameIndex(face, names[c]);
        }
        if (glyph == 0) {
            glyph = FT_Face.nativeGetCharIndex(face, unicode[c]);
        }
        if (glyph == 0) {
            glyph = FT_Face.nativeGetCharIndex(face, 0xF000 + c);
        }
        if (glyph == 0) {
            glyph = FT_Face.nativeGetCharIndex(face, c);
        }
        return glyph;
    }

    public FontDescriptor getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isFixedPitch() {
        return (flags & 1) != 0;
    }

    public boolean isProportional() {
        return (flags & 1) == 0;
    }

    public float getTopBound() {
        return Math.max(ascent, bbox[3]);
    }

    public float getBottomBound() {
        return Math.min(descent, bbox[1]);
    }

    public int getMode() {
        return mode;
    }

    /** Draw the font another way from now on (4: system glyphs). */
    public synchronized void markFailed(int newMode) {
        mode = newMode;
    }

    boolean isTwoByte() {
        return twoByte;
    }

    /** The width of a code in glyph space (1000 per em). */
    float getWidth(int code) {
        float width = code >= 0 && code < widths.length ? widths[code] : -1f;
        if (width >= 0f && !(width == 0f && !twoByte && widthsUnknown())) {
            return width;
        }
        return defaultWidth;
    }

    private boolean widthsUnknown() {
        return widths[32] < 0f;
    }

    char toUnicode(int code) {
        if (toUnicode != null && toUnicode.containsKey(code)) {
            return toUnicode.get(code);
        }
        return !twoByte && code < 256 ? unicode[code] : (char) code;
    }

    /** Advances of the codes in pixels at a size of pointSize pixels per em. */
    public void computeAdvances(char[] codes, int count, int pointSize, float[] advances) {
        for (int i = 0; i < count; i++) {
            advances[i] = getWidth(codes[i]) * pointSize / 1000f;
        }
    }

    public void loadGlyph(int index) {
        if (mode == 1 && type1 != null) {
            type1.loadGlyph(index);
        } else if (mode == 2 && face != 0 && index >= 0 && index < glyphPaths.length) {
            synchronized (this) {
                FT_Face$GlyphOutline outline = FT_Face.nativeGetOutline(face, index);
                glyphPaths[index] = outline == null ? null : toPath(outline);
                loaded[index] = true;
            }
        }
    }

    private static GlyphPath toPath(FT_Face$GlyphOutline outline) {
        GlyphPath path = new GlyphPath();
        int[] c = outline.coords;
        int p = 0;
        float x = 0f;
        float y = 0f;
        for (byte seg : outline.segs) {
            if (seg == FT_Face$GlyphOutline.SEG_MOVETO || seg == FT_Face$GlyphOutline.SEG_LINETO) {
                x = c[p];
                y = c[p + 1];
                if (seg == FT_Face$GlyphOutline.SEG_MOVETO) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                p += 2;
            } else if (seg == FT_Face$GlyphOutline.SEG_CONICTO) {
                float ex = c[p + 2];
                float ey = c[p + 3];
                path.curveTo(x + 2f / 3f * (c[p] - x), y + 2f / 3f * (c[p + 1] - y), ex + 2f / 3f * (c[p] - ex),
                    ey + 2f / 3f * (c[p + 1] - ey), ex, ey);
                x = ex;
                y = ey;
                p += 4;
            } else if (seg == FT_Face$GlyphOutline.SEG_CUBLICTO) {
                x = c[p + 4];
                y = c[p + 5];
                path.curveTo(c[p], c[p + 1], c[p + 2], c[p + 3], x, y);
                p += 6;
            } else if (seg == FT_Face$GlyphOutline.SEG_CLOSE) {
                path.close();
            }
        }
        return path;
    }

    /** Frees the FreeType face and its file. */
    synchronized void close() {
        if (face != 0) {
            FT_Face.nativeDeleteFont(face);
            face = 0;
        }
        if (faceFile != null) {
            faceFile.delete();
            faceFile = null;
        }
    }
}
