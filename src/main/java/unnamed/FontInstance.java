package unnamed;

import java.io.File;

/**
 * A font the driver draws as outlines: one FreeType face (FontFace), either a slot of the driver's
 * font collection or a font file of its own (a named font cached from the document, or a blended
 * multiple-master instance). Glyphs come out as paths (buildPath), advances in thousandths of the
 * em (getFloatAt); getMaximum and getMinimum are the ascent and descent (below the baseline,
 * negative) in the same units, as FontProperties holds them.
 * The slot index is the font's number (getLength).
 */
public final class FontInstance implements RenderableFont {
    private final FontDescriptor key;
    private final FontFace face;
    /** Whether face was opened for this font alone, and is closed by release. */
    private final boolean ownsFace;
    private String[] aliases;

    /**
     * The font of a slot of the driver's collection.
     */
    public FontInstance(AbstractFontPrinter printer, FontDescriptor key, FontFace face) {
        this.key = key;
        this.face = face;
        this.ownsFace = false;
    }

    /**
     * The font in fileName. Where that file cannot be opened (a blended instance nothing has
     * written), the face of the collection that best answers key stands in for it.
     */
    public FontInstance(FontDescriptor key, String fileName, FontCollection selector) {
        this.key = key;
        FontFace opened = null;
        if (fileName != null && new File(fileName).isFile()) {
            try {
                opened = new FontFace(selector, fileName, 0);
            } catch (RuntimeException e) {
                ApplicationLog.logException(e);
            }
        }
        this.ownsFace = opened != null;
        if (opened == null) {
            opened = selector.findFace(key);
        }
        this.face = opened;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public FontProperties getProperties() {
        return face.getProperties();
    }

    public String getFaceName() {
        return face.getProperties().faceName;
    }

    public String getFamilyName() {
        return face.getFamilyName();
    }

    public void release() {
        if (ownsFace) {
            face.delete();
        }
    }

    /**
     * The outline of the text's first code on an em of size device units, with the synthetic
     * styles of style (skew, bold stroke), placed with its origin at (x, y) under the text's
     * rotation and scale and then moved by the text's translation. Filled, and stroked where the
     * text is or the style emboldens, with the text's paint. Null where the font lacks the glyph.
     */
    public GraphicsPath buildPath(TextElement text, float x, float y, float size, FontData style) {
        TextStyle codes = text.getFont();
        if (codes == null || codes.length() == 0) {
            return null;
        }
        GlyphPath outline = face.getGlyph(codes.getCode(0), size);
        if (outline == null) {
            return null;
        }
        AffineMatrix placement = new AffineMatrix();
        if (style != null && style.getSkew() != 0.0) {
            // y points down, so the top of the glyph (negative y) leans right.
            placement.multiply(new AffineMatrix(1.0, 0.0, -style.getSkew(), 1.0, 0.0, 0.0));
        }
        AffineMatrix textMatrix = text.getTransform();
        AffineMatrix place = textMatrix != null
                ? new AffineMatrix(textMatrix.a, textMatrix.b, textMatrix.c, textMatrix.d, x + textMatrix.tx, y + textMatrix.ty)
                : new AffineMatrix(1.0, 0.0, 0.0, 1.0, x, y);
        placement.multiply(place);

        DrawState path = new DrawState(outline);
        path.applyTransform(placement);
        PathNode paint = text.getNode();
        path.addNode(paint);
        StrokeStyle stroke = text.getStroke();
        if (stroke == null && style != null && style.getScale() > 0.0f) {
            stroke = new StrokeStyleImpl();
            stroke.setStrokeWidth(style.getScale() * size);
            stroke.setNode(paint);
        }
        path.setStrokeStyle(stroke);
        return path;
    }

    /**
     * The advance of code in thousandths of the em.
     */
    @Override
    public float getFloatAt(int index) {
        return face.getAdvance(index, 1000.0f, 72.0f);
    }

    /**
     * Whether the font has a glyph for code.
     */
    @Override
    public boolean isFlagSet(int code) {
        return face.canDisplay(code);
    }

    /**
     * Whether name (case ignored) is the font's family or face name or one of its aliases, and the
     * font has a glyph for code.
     */
    @Override
    public boolean matchesName(int code, String name) {
        boolean named = name.equalsIgnoreCase(getFamilyName()) || name.equalsIgnoreCase(getFaceName());
        if (!named && aliases != null) {
            for (int i = 0; i < aliases.length && !named; i++) {
                named = aliases[i].equalsIgnoreCase(name);
            }
        }
        return named && isFlagSet(code);
    }

    /**
     * An outline font has no width table.
     */
    @Override
    public short[] getShorts() {
        return null;
    }

    @Override
    public int getLength() {
        return key.slotIndex;
    }

    @Override
    public short getFirstShort() {
        return face.getProperties().firstShort;
    }

    @Override
    public float getMinimum() {
        return face.getProperties().minimumValue;
    }

    @Override
    public float getMaximum() {
        return face.getProperties().maximumValue;
    }
}
