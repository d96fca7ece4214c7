/*
 * Wraps one native FreeType face handle and turns its data into the program's font records. The
 * first constructor opens the file and reads units per em, the collection's face count and a
 * FontProperties built from the face metrics. The second reuses a face the collection has already
 * opened, under a new request. The third makes a face with no handle at all. Each glyph query
 * (canDisplay, hasGlyph, getAdvance, getGlyph) takes the face's lock and answers false, 0 or null
 * once the handle is 0, as after delete; descriptor and match are built on first use and then
 * cached.
 */
package unnamed;

import com.syveza.fonts.FT_Face;
import com.syveza.fonts.FT_Face$FontMetric;
import com.syveza.fonts.FT_Face$GlyphOutline;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One face of a font file, opened through FreeType (FT_Face). Outlines come in font units and are
 * scaled here: getGlyph(ch, size) gives the outline of a character on an em of size units, y
 * down, origin on the baseline. A face made with the collection only (insertFont) has no file.
 */
public final class FontFace {

    /**
     * The face-flag bit that isExcluded tests; a face without it has no outlines.
     */
    private static final int FACE_FLAG_SCALABLE = 1;

    private final FontCollection collection;
    private final String fileName;
    private final int member;
    /**
     * Native face pointer; 0 means no face was opened, or delete has run.
     */
    private long handle;
    /**
     * True when the handle belongs to another face of the collection, so delete must not free it.
     */
    private boolean shared;
    /** FreeType faces are not thread-safe: every call on one goes through its lock. */
    private final Object lock;
    private int faceCount = 1;
    /**
     * Stays 1000 for a face with no file; open() forces it to at least 1, so the scaling divisions
     * never divide by zero.
     */
    private int unitsPerEm = 1000;
    private FontProperties properties;
    private FontDescriptor descriptor;
    private FontMatch match;

    public FontFace(FontCollection collection, String fileName, int member) {
        this.collection = collection;
        this.fileName = fileName;
        this.member = member;
        this.lock = this;
        // Must run after fileName and member are set, since open() reads both. A face FreeType
        // rejects throws IllegalArgumentException from the constructor.
        open();
    }

    /**
     * The face at request.faceIndex of the collection, answering request. It shares that face's
     * FreeType face, which stays the collection's to delete.
     */
    public FontFace(FontCollection collection, String fileName, FontDescriptor request) {
        // getFace(request.faceIndex) must return an opened face; the fields below copy its handle,
        // lock and metrics, not fresh native data.
        FontFace base = collection.getFace(request.faceIndex);
        this.collection = collection;
        this.fileName = fileName;
        this.member = base.member;
        this.descriptor = request;
        this.handle = base.handle;
        // Sharing the base's lock makes calls through either object serialise on the same FreeType
        // face.
        this.lock = base.lock;
        this.shared = true;
        this.faceCount = base.faceCount;
        this.unitsPerEm = base.unitsPerEm;
        this.properties = base.properties;
    }

    /**
     * Leaves the handle at 0, so canDisplay is false, getAdvance is 0, getGlyph is null and
     * isExcluded is true for this face.
     */
    public FontFace(FontCollection collection) {
        this.collection = collection;
        this.fileName = null;
        this.member = 0;
        this.lock = this;
        this.properties = new FontProperties();
    }

    private void open() {
        handle = FT_Face.nativeCreateFont(fileName, member);
        if (handle == 0) {
            throw new IllegalArgumentException("FreeType cannot open " + fileName + " face " + member);
        }
        unitsPerEm = Math.max(1, FT_Face.nativeGetUnitsPerEM(handle));
        // Reopens the file with plain I/O, because the collection header is read directly, not
        // through FreeType.
        faceCount = readFaceCount(fileName);
        properties = readProperties();
    }

    /** Number of faces in a TrueType collection ("ttcf" header), else 1. */
    private static int readFaceCount(String file) {
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            try {
                // Needs the 12-byte header: the tag, then a version that is skipped, then the
                // count. max(1) turns a count of 0 or below into 1.
                if (in.length() >= 12 && in.readInt() == 0x74746366) {
                    in.readInt();
                    return Math.max(1, in.readInt());
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged; the face then counts as a single face.
            ApplicationLog.logException(e);
        }
        return 1;
    }

    private FontProperties readProperties() {
        FT_Face$FontMetric metric = FT_Face.nativeGetFontMetric(handle);
        FontProperties info = new FontProperties();
        String family = metric.familyName != null ? metric.familyName : fileName;
        String style = metric.styleName;
        info.familyName = family;
        // For example, family "Serif" with style "Bold" gives "Serif Bold", while style "regular"
        // or an empty style gives plain "Serif".
        info.faceName = style == null || style.length() == 0 || "Regular".equalsIgnoreCase(style) ? family : family + " " + style;
        info.unitsPerEm = (short) unitsPerEm;
        info.height = (short) (metric.ascender - metric.descender);
        // ascent and descent (negative) in thousandths of the em
        info.maximumValue = (short) (metric.ascender * 1000 / unitsPerEm);
        info.minimumValue = (short) (metric.descender * 1000 / unitsPerEm);
        // The width comes from the advance of 'x'; when that advance is 0 or below, the face's
        // maximum advance width is used instead.
        int advance = FT_Face.nativeGetAdvance(handle, FT_Face.nativeGetCharIndex(handle, 'x'));
        info.width = (short) (advance > 0 ? advance : metric.maxAdvanceWidth);
        info.xHeight = metric.xHeight;
        info.weightClass = metric.weight;
        info.panose = metric.panose != null && metric.panose.length > 0 ? metric.panose[0] : 0;
        boolean italic = (metric.styleFlags & 1) != 0;
        // Weight 600 or more also counts as bold. So weight 600 with no style flags yields flags
        // 0x20, while weight 400 and no flags yields 0x40.
        boolean bold = (metric.styleFlags & 2) != 0 || metric.weight >= 600;
        info.flags = (short) ((italic ? 1 : 0) | (bold ? 0x20 : 0) | (!italic && !bold ? 0x40 : 0));
        // A face counts as symbol when it has no glyph for 'a' but has a glyph for code 0xF061.
        boolean symbol = FT_Face.nativeGetCharIndex(handle, 'a') == 0 && FT_Face.nativeGetCharIndex(handle, 0xF061) != 0;
        info.fontClass = (byte) (symbol ? 1 : 0);
        short[] pages = FT_Face.nativeGetCodePages(handle);
        if (pages != null) {
            // pages[0] supplies bits 0–15 and pages[1] bits 16–31. Each set bit whose table entry
            // is nonzero adds one code page: entry 2 is passed through as it is, and the rest go
            // through CharsetResolver. With only bits 0 and 31 set, two code pages are added.
            long range = (pages[0] & 0xFFFFL) | (pages[1] & 0xFFFFL) << 16;
            for (int bit = 0; bit < CODE_PAGE_BITS.length; bit++) {
                if (CODE_PAGE_BITS[bit] != 0 && (range & (1L << bit)) != 0) {
                    info.setCodePage(CODE_PAGE_BITS[bit] == 2 ? 2 : CharsetResolver.codePageToCharsetId(CODE_PAGE_BITS[bit]));
                }
            }
        } else {
            // With no code-page data, the face gets 2 if it is symbol and 0 otherwise.
            info.setCodePage(symbol ? (byte) 2 : (byte) 0);
        }
        return info;
    }

    /** Windows code page of each OS/2 ulCodePageRange1 bit (2 stands for the symbol charset). */
    private static final int[] CODE_PAGE_BITS = {
        1252, 1250, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 0, 0, 0, 0, 0, 0, 0,
        874, 932, 936, 949, 950, 1361, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2};

    final int getMember() {
        return member;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public String getFamilyName() {
        return properties.familyName;
    }

    public String getFileName() {
        return fileName;
    }

    /** Bitmap-only faces are left out: their glyphs have no outlines to draw. */
    public boolean isExcluded() {
        // Reads face flags without the lock, unlike the glyph queries.
        return handle == 0 || (FT_Face.nativeGetFaceFlags(handle) & FACE_FLAG_SCALABLE) == 0;
    }

    public void delete() {
        // A shared face only clears its own handle, and the owning face still frees the native
        // face. Calling delete twice is harmless, since the handle is already 0.
        synchronized (lock) {
            if (handle != 0 && !shared) {
                FT_Face.nativeDeleteFont(handle);
            }
            handle = 0;
        }
    }

    public FontProperties getProperties() {
        return properties;
    }

    /** The request this face answers; for a face loaded from a directory, its own names. */
    public FontDescriptor getDescriptor() {
        // Copies name, flags and weight from properties once; later changes to properties do not
        // reach a descriptor already built. faceIndex -1 marks a face that answers no request.
        if (descriptor == null) {
            FontDescriptor own = new FontDescriptor();
            own.familyName = properties.familyName;
            own.faceName = properties.faceName;
            own.flags = properties.flags;
            own.weight = properties.weightClass;
            own.faceIndex = -1;
            descriptor = own;
        }
        return descriptor;
    }

    public FontMatch getMatch() {
        // Built from getDescriptor(), so that call also fixes the descriptor if it was still null.
        if (match == null) {
            match = new FontMatch(getDescriptor(), properties);
        }
        return match;
    }

    public boolean canDisplay(int ch) {
        synchronized (lock) {
            // Glyph index 0 is FreeType's missing glyph, so a code the face does not map reads as
            // absent.
            return handle != 0 && FT_Face.nativeGetCharIndex(handle, ch) != 0;
        }
    }

    public boolean hasGlyph(int ch) {
        return canDisplay(ch);
    }

    public ObliqueSpec getOblique() {
        return getMatch().getOblique();
    }

    public FontFallback getFallback(int ch) {
        return collection.findFallback(this, ch);
    }

    /** Advance of ch in pixels at pointSize points and dpi dots per inch. */
    public float getAdvance(int ch, float pointSize, float dpi) {
        synchronized (lock) {
            if (handle == 0) {
                return 0f;
            }
            int advance = FT_Face.nativeGetAdvance(handle, FT_Face.nativeGetCharIndex(handle, ch));
            // For example, advance 1024 at 2048 units per em, 12 points and 96 dpi gives
            // 1024·12·96 / (72·2048) = 8 pixels.
            return advance * pointSize * dpi / (72f * unitsPerEm);
        }
    }

    /** The outline of ch on an em of size units, y down; null when the face lacks it. */
    public GlyphPath getGlyph(int ch, float size) {
        synchronized (lock) {
            if (handle == 0) {
                return null;
            }
            int glyph = FT_Face.nativeGetCharIndex(handle, ch);
            FT_Face$GlyphOutline outline = glyph == 0 ? null : FT_Face.nativeGetOutline(handle, glyph);
            if (outline == null) {
                return null;
            }
            // Negating y flips FreeType's y-up units to the path's y-down space.
            float s = size / unitsPerEm;
            GlyphPath path = new GlyphPath();
            int[] c = outline.coords;
            int p = 0;
            float x = 0f;
            float y = 0f;
            // p steps through coords by 2 for a move or line, 4 for a conic and 6 for a cubic. A
            // close consumes no coordinates.
            for (int i = 0; i < outline.segs.length; i++) {
                switch (outline.segs[i]) {
                    case FT_Face$GlyphOutline.SEG_MOVETO:
                        x = c[p] * s;
                        y = -c[p + 1] * s;
                        path.moveTo(x, y);
                        p += 2;
                        break;
                    case FT_Face$GlyphOutline.SEG_LINETO:
                        x = c[p] * s;
                        y = -c[p + 1] * s;
                        path.lineTo(x, y);
                        p += 2;
                        break;
                    case FT_Face$GlyphOutline.SEG_CONICTO: {
                        // a quadratic segment as the cubic with the same curve
                        float qx = c[p] * s;
                        float qy = -c[p + 1] * s;
                        float ex = c[p + 2] * s;
                        float ey = -c[p + 3] * s;
                        // Each cubic control point lies two thirds of the way from an end point
                        // toward q. With x = 0, q = 3 and e = 6, the controls are 2 and 4.
                        path.curveTo(x + 2f / 3f * (qx - x), y + 2f / 3f * (qy - y), ex + 2f / 3f * (qx - ex), ey + 2f / 3f * (qy - ey), ex, ey);
                        x = ex;
                        y = ey;
                        p += 4;
                        break;
                    }
                    case FT_Face$GlyphOutline.SEG_CUBLICTO:
                        // The current point becomes the last coordinate pair, which is where the
                        // next conic starts from.
                        x = c[p + 4] * s;
                        y = -c[p + 5] * s;
                        path.curveTo(c[p] * s, -c[p + 1] * s, c[p + 2] * s, -c[p + 3] * s, x, y);
                        p += 6;
                        break;
                    case FT_Face$GlyphOutline.SEG_CLOSE:
                        path.close();
                        break;
                    default:
                        break;
                }
            }
            return path;
        }
    }
}
