package unnamed;

import java.util.HashMap;

/**
 * What a document is laid out with: the resolution of its layout units, the fonts its runs ask
 * for (loaded once through the printer) and the spacing and indents of its paragraphs.
 */
public final class PrinterLayoutContext implements LayoutContext {
    private final PrintDevice printer;
    private final int resolution;
    private final String defaultFont;
    private final HashMap fonts = new HashMap();

    /**
     * @param defaultFont the typeface of runs that name none (the theme's body font), or null
     */
    public PrinterLayoutContext(PrintDevice printer, int resolution, String defaultFont) {
        this.printer = printer;
        this.resolution = resolution;
        this.defaultFont = defaultFont != null ? defaultFont : "Times New Roman";
    }

    @Override
    public final int getResolution() {
        return resolution;
    }

    /**
     * The font of a run, or null when the printer has no font for it (its text is then left
     * out, and a warning logged once per font).
     */
    public final FontContext getFont(ParagraphSettings settings) {
        String family = settings.getFontName() != null ? settings.getFontName() : defaultFont;
        int halfPoints = settings.getSize();
        if (settings.getVerticalAlign() != 0) {
            // superscript and subscript are set at two thirds of the size
            halfPoints = halfPoints * 2 / 3;
        }
        int flags = (settings.isItalic() ? 1 : 0) | (settings.isBold() ? 0x20 : 0);
        if (flags == 0) {
            flags = 0x40;
        }
        String key = family + '/' + halfPoints + '/' + flags;
        if (fonts.containsKey(key)) {
            return (FontContext) fonts.get(key);
        }
        FontContext font = null;
        try {
            FontKey request = PrintDevice.newPathFactory();
            request.setFamilyClass((byte) 0);
            request.setFamilyName(family);
            request.setPitchAndFamily((byte) 0, (byte) 0);
            request.setWeight(settings.isBold() ? 700 : 400);
            request.setPointSize(halfPoints / 2.0F);
            request.setEffects((short) flags, 0.0F, resolution);
            StyleData data = printer.buildPath(request);
            if (data != null) {
                font = new FontContext(data, halfPoints, false, flags);
            }
        } catch (FontException e) {
            ApplicationLog.warn("No font for " + key);
        }
        fonts.put(key, font);
        return font;
    }

    /**
     * The spacing and indents of a paragraph in layout units. Line spacing: positive values are
     * 240ths of a line, negative ones an exact height in twips, and values with the AT_LEAST bit
     * a least height in twips.
     */
    public final ParagraphStyle resolveStyle(ParagraphProperties properties) {
        ParagraphStyle style = new ParagraphStyle();
        int line = properties.getLineSpacing();
        if (line >= 0 && (line & ParagraphStyle.AT_LEAST) != 0) {
            style.lineSpacing = new ParagraphStyle.Space((byte) 0, UnitConverter.scaleTwips(resolution, line & ~ParagraphStyle.AT_LEAST));
        } else if (line < 0) {
            style.lineSpacing = new ParagraphStyle.Space((byte) 2, UnitConverter.scaleTwips(resolution, -line));
        } else {
            style.lineSpacing = new ParagraphStyle.Space((byte) 1, line / 240.0F);
        }
        style.spaceBefore = new ParagraphStyle.Space((byte) 0, UnitConverter.scaleTwips(resolution, properties.getSpacingBefore()));
        style.spaceAfter = new ParagraphStyle.Space((byte) 0, UnitConverter.scaleTwips(resolution, properties.getSpacingB()));
        style.indents.left = UnitConverter.scaleTwips(resolution, properties.getIndent(false));
        style.indents.right = UnitConverter.scaleTwips(resolution, properties.getIndent(true));
        style.indents.firstLine = UnitConverter.scaleTwips(resolution, properties.getTabPosB());
        style.alignment = properties.getAlignment();
        style.tabStops = properties.getTabStops();
        return style;
    }

    /** Forgets the fonts. */
    public final void clear() {
        fonts.clear();
    }
}
