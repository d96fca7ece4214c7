package unnamed;

/**
 * Writes the text of a story (the body, a table cell, a text box) into paragraphs: each glyph,
 * space, tab, line break and picture goes into the current ContentBuffer in the current run's
 * font and look; the paragraph's style comes from its properties. Once a paragraph has been
 * handed on, a new buffer starts.
 */
public final class CellWriter {
    private final LayoutContext context;
    private ContentBuffer content;
    private ParagraphStyle paragraphStyle;
    private ParagraphSettings settings;
    private FontContext font;

    /** The context is the document's PrinterLayoutContext, which also gives the fonts. */
    public CellWriter(LayoutContext context) {
        this.context = context;
        this.content = new ContentBuffer(context.getResolution());
    }

    private PrinterLayoutContext drawCache() {
        return (PrinterLayoutContext) context;
    }

    public final ContentBuffer getContent() {
        return content;
    }

    /** Sets the spacing, indents, alignment and tab stops of the current paragraph. */
    public final void applyStyle(ParagraphProperties properties) {
        paragraphStyle = drawCache().resolveStyle(properties);
        content.setStyle(paragraphStyle);
    }

    /** Sets the run formatting that the next glyphs are written with. */
    public final void applyParagraphSettings(ParagraphSettings runSettings) {
        settings = runSettings;
        font = drawCache().getFont(runSettings);
    }

    public final void addGlyph(Glyph glyph) {
        int codePoint = glyph.getCodePoint();
        if (settings != null && settings.isCaps()) {
            codePoint = Character.toUpperCase(codePoint);
        }
        content.addGlyph(codePoint, font, settings);
    }

    public final void addSpace() {
        content.addSpace(font, settings);
    }

    /** A tab: the text after it starts at the next tab stop. */
    public final void endCell() {
        content.addTab(font, settings);
    }

    /** A line break: the text after it starts a new line of the same paragraph. */
    public final void newPage() {
        content.addBreak(font, settings);
    }

    public final void addPlaced(PlacedObject placed) {
        content.addPicture(placed);
    }

    public final void addSection(int width, int height, SectionRenderer section) {
        content.addBox(width, height, section);
    }

    /** Gives an empty paragraph the height of its mark. */
    public final void addEmptyParagraph() {
        content.addEmpty(font, settings);
    }

    /** The current paragraph has been handed on: the next one starts with its own buffer. */
    public final void onContentAdded() {
        flushContent();
    }

    public final void flushContent() {
        content = new ContentBuffer(context.getResolution());
        if (paragraphStyle != null) {
            content.setStyle(paragraphStyle);
        }
    }
}
