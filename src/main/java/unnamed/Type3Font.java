package unnamed;

import java.util.Vector;

/**
 * A Type 3 font: each glyph is a content stream (CharProc). prepare runs the procedures of the
 * codes about to be drawn into display lists (glyphTable[code].drawables) in glyph space, 1000
 * units per em, y up; glyphTypes[code] is then 2 for a glyph with marks and 1 for an empty one.
 */
final class Type3Font extends FontSource {

    /** The display list of one glyph. */
    static final class Glyph {
        final Vector drawables = new Vector();
    }

    final Glyph[] glyphTable = new Glyph[256];
    final int[] glyphTypes = new int[256];
    private final PdfDictionary font;
    private final String[] glyphNames = new String[256];
    private final int[] glyphColors = new int[256];

    Type3Font(PdfDictionary font) {
        this.font = font;
        this.kind = 3;
        Object encoding = font.lookup("/Encoding");
        Object differences = encoding instanceof PdfDictionary ? ((PdfDictionary) encoding).lookup("/Differences") : null;
        if (differences instanceof PdfArray) {
            PdfArray array = (PdfArray) differences;
            int code = 0;
            for (int i = 0; i < array.getLength(); i++) {
                Object item = array.get(i);
                if (item instanceof Number) {
                    code = ((Number) item).intValue();
                } else if (item instanceof String && code >= 0 && code < 256) {
                    glyphNames[code++] = (String) item;
                }
            }
        }
    }

    /** Builds the display lists of the codes not built yet in color, the fill colour they take. */
    void prepare(char[] codes, int count, int color) {
        Object procs = font.lookup("/CharProcs");
        Object resources = font.lookup("/Resources");
        Object fontMatrix = font.lookup("/FontMatrix");
        float[] m = fontMatrix instanceof PdfArray ? ((PdfArray) fontMatrix).toFloats() : null;
        if (m == null || m.length != 6) {
            m = new float[] {0.001f, 0f, 0f, 0.001f, 0f, 0f};
        }
        double[] toGlyphSpace = {m[0] * 1000.0, m[1] * 1000.0, m[2] * 1000.0, m[3] * 1000.0, m[4] * 1000.0, m[5] * 1000.0};
        synchronized (glyphTable) {
            for (int i = 0; i < count; i++) {
                int code = codes[i];
                if (code >= 256 || glyphTypes[code] != 0 && glyphColors[code] == color) {
                    continue;
                }
                glyphTable[code] = new Glyph();
                glyphTypes[code] = 1;
                glyphColors[code] = color;
                Object proc = procs instanceof PdfDictionary && glyphNames[code] != null
                    ? ((PdfDictionary) procs).lookup(glyphNames[code]) : null;
                if (proc instanceof PdfStream) {
                    DisplayListBuilder builder = new DisplayListBuilder(null);
                    RenderState state = new RenderState(toGlyphSpace, 1000, 1000);
                    state.current().fill = new ColorValue((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f);
                    builder.initPattern(state);
                    builder.run(((PdfStream) proc).readAll(), resources instanceof PdfDictionary ? (PdfDictionary) resources : null,
                        state);
                    builder.flushPending();
                    if (builder.getItems() != null && !builder.getItems().isEmpty()) {
                        glyphTable[code].drawables.addAll(builder.getItems());
                        glyphTypes[code] = 2;
                    }
                }
            }
        }
    }
}
