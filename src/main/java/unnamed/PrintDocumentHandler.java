package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints a document's element stream: paragraphs go through a CellWriter into ContentBuffers
 * that the PageRenderer flows onto pages; section properties lay out pages; tables are built by a
 * BodyDocumentHandler and flowed row by row; floating objects wait in floatingObjects until the
 * paragraph they are anchored to is placed. As the page renderer's JobHandler it lays out the
 * headers and footers of each page and fetches the pictures of floating objects.
 */
public final class PrintDocumentHandler implements DocumentHandler, JobHandler {
    private static final int RESOLUTION = 600;

    private final ChannelSource document;
    private final PrinterLayoutContext drawCache;
    private final PageRenderer pageRenderer;
    private final LayoutEngine layoutEngine;

    /** The settings of the current section. */
    public PageSettings settings;
    /** The header and footer references of the current section. */
    public ToggleStyleStore pageBorders;
    /** The floating objects waiting for the paragraph they are anchored to. */
    public List floatingObjects = new ArrayList();
    /** The writer of the story being laid out (the body, or a header or footer). */
    public CellWriter layoutTarget;

    private Section currentSection;
    private ParseControl control;
    private String storyName;
    private int nested;

    // the body's state while a header or footer is laid out
    private CellWriter savedTarget;
    private Section savedSection;
    private ParseControl savedControl;
    private String savedStory;
    private List savedFloats;

    public PrintDocumentHandler(ChannelSource document, PrintDevice printer, JobSettings options) {
        this.document = document;
        drawCache = new PrinterLayoutContext(printer, RESOLUTION, document.theme != null ? document.theme.latinTypeface : null);
        pageRenderer = new PageRenderer(document.evenAndOddHeaders, document.mirrorMargins, RESOLUTION, drawCache, printer, options, this);
        layoutEngine = new LayoutEngine(drawCache, document.theme, document.styleSheet);
        layoutTarget = new CellWriter(drawCache);
        storyName = document.getMainStoryName();
    }

    /**
     * Writes a symbol (w:sym: index the character code, name its font) in the current run's
     * font.
     */
    public static void addShape(IndexedName shape, CellWriter writer) {
        if (shape != null && shape.index > 31) {
            writer.addGlyph(new Glyph(shape.index));
        }
    }

    public final void setControl(ParseControl parseControl) {
        control = parseControl;
    }

    public final void end() throws PrinterFault, DocumentException {
        if (nested > 0) {
            return;
        }
        if (settings == null) {
            // a document without any section still prints on a default page
            onSectionProperties(new StyleRun());
        }
        ContentBuffer content = layoutTarget.getContent();
        if (content.size() > 0) {
            pageRenderer.appendParagraph(this, content);
        }
        pageRenderer.finish(this);
    }

    public final void onCodePoint(int codePoint) {
        if (codePoint > 31 && codePoint != 65535) {
            layoutTarget.addGlyph(new Glyph(codePoint));
        }
    }

    public final void onSpace() {
        layoutTarget.addSpace();
    }

    public final void onCellEnd() {
        layoutTarget.endCell();
    }

    public final void onNewPage() {
        layoutTarget.newPage();
    }

    public final void onLineBreak() {
    }

    public final void onShape(IndexedName shape) {
        addShape(shape, layoutTarget);
    }

    public final void onField(EvaluatedRun field) {
        try {
            new ElementDispatcher().parse(field.resolveStyle(pageRenderer), ForwardingDocumentHandler.wrap(this));
        } catch (Exception e) {
            ApplicationLog.error(e);
        }
    }

    public final void onSection(Section section) {
        ParagraphProperties paragraphProperties = new ParagraphProperties(pageRenderer.resolution, section, null, document.styleSheet);
        currentSection = section;
        layoutTarget.applyStyle(paragraphProperties);
        ParagraphSettings markSettings = new ParagraphSettings(section, section.getParagraphProperties(), null, document.styleSheet);
        if (layoutEngine.layoutParagraph(markSettings, paragraphProperties, pageRenderer.resolution, layoutTarget.getContent())) {
            layoutTarget.getContent().append(drawCache.resolveStyle(paragraphProperties));
        }
    }

    public final void onParagraphProperties(MarkedPropertyList properties) {
        ParagraphSettings runSettings = new ParagraphSettings(currentSection, properties, null, document.styleSheet);
        layoutTarget.applyParagraphSettings(runSettings);
        if (runSettings.isPageBreakBefore() && control != null) {
            // hidden text: skip to the end of the run
            control.skipUntilNewline();
        }
    }

    public final void onParagraphEnd() throws PrinterFault, DocumentException {
        ensureLayout();
        ContentBuffer content = layoutTarget.getContent();
        if (currentSection != null) {
            onParagraphProperties(currentSection.getParagraphProperties());
        }
        if (content.size() == 0) {
            layoutTarget.addEmptyParagraph();
        }
        pageRenderer.appendParagraph(this, content);
    }

    /** The text before the break stays on this page; the rest of the paragraph starts the next. */
    public final void onPageBreak() throws PrinterFault, DocumentException {
        ensureLayout();
        if (nested == 0) {
            ContentBuffer content = layoutTarget.getContent();
            if (content.size() > 0) {
                pageRenderer.appendParagraph(this, content);
            }
            pageRenderer.moveToNextPage(false, this);
        }
    }

    public final void onColumnBreak() throws PrinterFault, DocumentException {
        ensureLayout();
        if (nested == 0) {
            ContentBuffer content = layoutTarget.getContent();
            if (content.size() > 0) {
                pageRenderer.appendParagraph(this, content);
            }
            pageRenderer.renderIfNeeded(this);
        }
    }

    /**
     * A section starts: its page size, margins, columns and headers apply from a new page (or a
     * new column, or the same page for a continuous section), with a blank page first when an
     * even or odd page start falls on the other kind.
     */
    public final void onSectionProperties(StyleRun properties) throws PrinterFault, DocumentException {
        if (nested > 0) {
            return;
        }
        boolean first = settings == null;
        settings = properties;
        pageBorders = properties.getStyleStore();
        if (first) {
            pageRenderer.layoutPage(true, false, this);
            return;
        }
        ContentBuffer content = layoutTarget.getContent();
        if (content.size() > 0) {
            pageRenderer.appendParagraph(this, content);
        }
        // section starts: 0 continuous, 1 new column, 2 new page, 3 even page, 4 odd page
        switch (properties.sectionType) {
            case 0:
                pageRenderer.layoutPage(false, false, this);
                break;
            case 1:
                pageRenderer.renderIfNeeded(this);
                pageRenderer.layoutPage(false, false, this);
                break;
            case 3:
            case 4:
                boolean blank = !PageSettings.matchesParity(properties.sectionType, pageRenderer.getPageCount() + 1);
                pageRenderer.layoutPage(true, blank, this);
                break;
            default:
                pageRenderer.layoutPage(true, false, this);
                break;
        }
    }

    private void ensureLayout() throws PrinterFault, DocumentException {
        if (settings == null) {
            onSectionProperties(new StyleRun());
        }
    }

    public final void onFloatingObject(FloatingObject floating) {
        try {
            ensureLayout();
        } catch (Exception e) {
            ApplicationLog.error(e);
            return;
        }
        if (floating.getWrapType() == FloatingObject.TEXT_BOX) {
            SectionRenderer section = new SectionRenderer(floating);
            if (floating.content != null) {
                TextBoxDocumentHandler handler = new TextBoxDocumentHandler(document, pageRenderer, storyName, section);
                try {
                    new ElementDispatcher().parse(floating.content, handler);
                } catch (Exception e) {
                    ApplicationLog.error(e);
                }
            }
            if (floating.isPositioned()) {
                floatingObjects.add(new TextBoxObject(floating, section));
            } else {
                layoutTarget.addSection(section.getWidth(pageRenderer), section.getHeight(pageRenderer), section);
            }
        } else if (floating.isPositioned()) {
            floatingObjects.add(floating);
        } else {
            ByteSource imageData = document.openImage(floating, storyName);
            layoutTarget.addPlaced(new PlacedObject(imageData, floating.getWidth(pageRenderer), floating.getHeight(pageRenderer), floating.getTopMargin(), floating.getBottomMargin(), floating.getLeftMargin(), floating.getRightMargin()));
        }
    }

    /** A table: its rows are built by a BodyDocumentHandler and flowed one by one. */
    public final void onNestedTable(RunHolder table) {
        try {
            ensureLayout();
            ContentBuffer content = layoutTarget.getContent();
            if (content.size() > 0) {
                pageRenderer.appendParagraph(this, content);
            }
            BodyDocumentHandler body = new BodyDocumentHandler(document, pageRenderer, storyName);
            new ElementDispatcher().parse(table.store, body);
            List rows = body.collectPages();
            for (int i = 0; i < rows.size(); i++) {
                if (pageRenderer.pageSequencer.addBox((LayoutRow) rows.get(i)) && nested == 0) {
                    pageRenderer.renderPending(this);
                }
            }
        } catch (Exception e) {
            ApplicationLog.error(e);
        }
    }

    public final void onTableStart() {
        ApplicationLog.warn("Table content outside a table");
    }

    public final void onTableEnd() {
        ApplicationLog.warn("Table content outside a table");
    }

    public final void onRowEnd() {
        ApplicationLog.warn("Table content outside a table");
    }

    public final void onTableProperties(PropertySet properties) {
        ApplicationLog.warn("Table content outside a table");
    }

    public final void onTableRow(ExtraPropertySet properties) {
        ApplicationLog.warn("Table content outside a table");
    }

    public final void onCellProperties(OverridePropertySet properties) {
        ApplicationLog.warn("Table content outside a table");
    }

    public final void onRowProperties(DefaultPropertySet properties) {
        ApplicationLog.warn("Table content outside a table");
    }

    // JobHandler

    /** The pages asked for are done: the rest of the document is not read. */
    public final void abortJob() {
        if (control != null) {
            control.abort();
        }
    }

    public final void beginRender() {
        nested++;
        savedTarget = layoutTarget;
        savedSection = currentSection;
        savedControl = control;
        savedStory = storyName;
        savedFloats = floatingObjects;
        floatingObjects = new ArrayList();
    }

    public final void attachCache(PrinterLayoutContext cache) {
        layoutTarget = new CellWriter(cache);
    }

    public final void drawBorders(ToggleStyleStore references, int headerType) throws PrinterFault, DocumentException {
        String id = references.getReference(headerType);
        ElementStream story = document.getStory(id);
        if (story != null) {
            storyName = document.getStoryName(id);
            new ElementDispatcher().parse(story, this);
            ContentBuffer content = layoutTarget.getContent();
            if (content.size() > 0) {
                pageRenderer.appendParagraph(this, content);
            }
        }
    }

    public final void endRender() {
        layoutTarget = savedTarget;
        currentSection = savedSection;
        control = savedControl;
        storyName = savedStory;
        floatingObjects = savedFloats;
        nested--;
    }

    public final ByteSource resolveImage(Object floatingObject) {
        return floatingObject instanceof FloatingObject ? document.openImage((FloatingObject) floatingObject, storyName) : null;
    }
}
