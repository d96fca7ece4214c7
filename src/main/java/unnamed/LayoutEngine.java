package unnamed;

/**
 * Lays out what a paragraph carries before its text: the label of a list paragraph, in the font
 * of the paragraph mark, standing at the first line's indent.
 */
public final class LayoutEngine {
    private static final int[] BULLETS = { 0x2022, 0x25E6, 0x25AA };

    private final PrinterLayoutContext drawCache;
    private final ThemeFontEntry theme;
    private final StyleSheet styleSheet;

    public LayoutEngine(PrinterLayoutContext drawCache, ThemeFontEntry theme, StyleSheet styleSheet) {
        this.drawCache = drawCache;
        this.theme = theme;
        this.styleSheet = styleSheet;
    }

    /**
     * Writes the label of a list paragraph (a bullet chosen by its level) into content; true
     * when it did, so that the text goes on at the paragraph's indent.
     */
    public final boolean layoutParagraph(ParagraphSettings markSettings, ParagraphProperties properties, int resolution, ContentBuffer content) {
        // the raw level is the list level plus one; -1 when the paragraph is not in a list
        int level = properties.getLevel();
        if (level < 1) {
            return false;
        }
        FontContext font = drawCache.getFont(markSettings);
        content.addGlyph(BULLETS[(level - 1) % BULLETS.length], font, markSettings);
        return true;
    }
}
