/*
 * Receives parse callbacks for body content and builds rows of laid-out cells for printing. Text,
 * spaces, shapes and placed images go to the row builder's cell writer, and onParagraphEnd hands
 * the gathered content to the row builder. Table callbacks feed a TableBuilder, whose row is
 * committed on onTableEnd. Floating text boxes and fields are parsed by nested ElementDispatcher
 * runs; fields go through a forwarding wrapper that sends run-level calls back here. The
 * ParseControl received in setControl lets a page-break-before paragraph make the dispatcher skip
 * entries, and collectPages returns the rows built so far.
 */
package unnamed;

import java.util.List;

public final class BodyDocumentHandler implements DocumentHandler {
  /**
   * Holds the last table properties from onTableProperties. It is null until one arrives and is
   * passed as the table context whenever paragraph properties and settings are built.
   */
  private PropertySet section;
  /**
   * Set from each onTableRow; when it is true, onTableEnd resets the builder without committing
   * its row.
   */
  private boolean inTextBox;
  private Section currentSection;
  private final ChannelSource wordDocument;
  private final PageRenderer docContext;
  private final String sourceName;
  private final RowBuilder pageBuilder;
  private ParseControl control;
  private TableBuilder tableBuilder;
  private final LayoutEngine layoutEngine;
  /**
   * Set from each onRowProperties; onTableStart finishes the open cell only while this is false.
   */
  private boolean inTable;

  public BodyDocumentHandler(ChannelSource document, PageRenderer context,
      String name) {
    wordDocument = document;
    docContext = context;
    sourceName = name;
    pageBuilder = new RowBuilder(context.drawCache);
    layoutEngine = new LayoutEngine(context.drawCache, document.theme, document.styleSheet);
  }

  public final void end() {
  }

  public final void onCodePoint(int codePoint) {
    // Drops code points 31 and below, and 65535. The dispatcher routes 32 and 160 to onSpace
    // instead of this method.
    if (codePoint > 31 && codePoint != 65535) {
      pageBuilder.cellWriter.addGlyph(new Glyph(codePoint));
    }
  }

  public final void onField(EvaluatedRun field) {
    try {
      // Parses the field's resolved elements with a fresh dispatcher. The wrapper passes only
      // run-level calls back here, and any exception is logged so that one field does not stop the
      // body parse.
      new ElementDispatcher().parse(field.resolveStyle(docContext), ForwardingDocumentHandler.wrap(this));
    } catch (Exception e) {
      ApplicationLog.error(e);
    }
  }

  public final void onShape(IndexedName shape) {
    PrintDocumentHandler.addShape(shape, pageBuilder.cellWriter);
  }

  public final void onNewPage() {
    pageBuilder.cellWriter.newPage();
  }

  public final void onPageBreak() {
    ApplicationLog.warn("Ignoring page breaks within tables");
  }

  public final void onColumnBreak() {
    ApplicationLog.warn("Ignoring column breaks within tables");
  }

  public final void onParagraphEnd() {
    // Fetches the buffer before the paragraph properties are reapplied. A paragraph with no
    // content gets an empty paragraph entry, so it still reaches appendContent.
    ContentBuffer content = pageBuilder.cellWriter.getContent();

    // If these properties request a page break before, the dispatcher starts skipping entries
    // until its next integer 10.
    onParagraphProperties(currentSection.getParagraphProperties());

    if (content.size() == 0) {
      pageBuilder.cellWriter.addEmptyParagraph();
    }

    pageBuilder.appendContent(content);
  }

  public final void onLineBreak() {
  }

  public final void onFloatingObject(FloatingObject floating) {
    int frameHeight;
    int frameWidth;

    // Handles only positioned objects; unpositioned ones are dropped silently. Sizes are rounded
    // by adding 0.5 and truncating, so 12.6 becomes 13 and 12.4 becomes 12.
    if (floating.isPositioned()) {
      if (floating.getWrapType() != 2) {
        frameWidth = (int) (floating.getWidth(docContext) + 0.5d);
        frameHeight = (int) (floating.getHeight(docContext) + 0.5d);
        ByteSource imageData = wordDocument.openImage(floating, sourceName);
        PlacedObject placed = new PlacedObject(imageData, frameWidth, frameHeight, floating.getTopMargin(), floating.getBottomMargin(), floating.getLeftMargin(), floating.getRightMargin());
        pageBuilder.cellWriter.addPlaced(placed);
      } else { //textbox
        // Parses the text box content into the SectionRenderer before its width and height are
        // read, because TextBoxDocumentHandler.end measures it. A parse failure is logged, and the
        // box is still added.
        SectionRenderer section = new SectionRenderer(floating);

        if (floating.content != null) {
          ElementDispatcher dispatcher = new ElementDispatcher();
          TextBoxDocumentHandler handler = new TextBoxDocumentHandler(wordDocument, docContext, sourceName, section);
          try {
            dispatcher.parse(floating.content, handler);
          } catch (Exception e) {
            ApplicationLog.error(e);
          }
        }

        int sectionWidth = (int) (section.getWidth(docContext) + 0.5d);
        int sectionHeight = (int) (section.getHeight(docContext) + 0.5d);
        pageBuilder.cellWriter.addSection(sectionWidth, sectionHeight, section);
      }
    }
  }

  public final void onSpace() {
    pageBuilder.cellWriter.addSpace();
  }

  public final void onCellEnd() {
    pageBuilder.cellWriter.endCell();
  }

  public final void onNestedTable(RunHolder table) {
    ApplicationLog.warn("Ignoring nested tables");
  }

  public final void onTableStart() {
    // A table start while inTable is set only logs a warning. Otherwise the open cell is finished
    // before the table's cells begin.
    if (inTable) {
      ApplicationLog.warn("Unexpected call, not seen during development!");
    } else {
      pageBuilder.finishCell();
    }
  }

  public final void onTableEnd() {
    // Needs an earlier onTableProperties, since tableBuilder is created there. The builder is
    // reset whether or not its row was committed.
    if (!inTextBox) {
      pageBuilder.commitRow(tableBuilder.buildRow());
    }

    tableBuilder.reset();
  }

  public final void onRowEnd() {
    pageBuilder.resolveBorders();
  }

  public final void onSection(Section newSection) {
    PropertySet sectionProperties = section;
    // The current table properties, possibly null, shape both the paragraph style and the
    // settings. When layoutParagraph returns true, the resolved style is appended to the cell
    // content.
    ParagraphProperties paragraphProperties = new ParagraphProperties(docContext.resolution, newSection, sectionProperties, wordDocument.styleSheet);
    currentSection = newSection;
    pageBuilder.cellWriter.applyStyle(paragraphProperties);
    ParagraphSettings paragraphSettings = new ParagraphSettings(currentSection, newSection.getParagraphProperties(), sectionProperties, wordDocument.styleSheet);

    if (layoutEngine.layoutParagraph(paragraphSettings, paragraphProperties, docContext.resolution, pageBuilder.cellWriter.getContent())) {
      pageBuilder.cellWriter.getContent().append(docContext.drawCache.resolveStyle(paragraphProperties));
    }
  }

  public final void onParagraphProperties(MarkedPropertyList properties) {
    ParagraphSettings settings = new ParagraphSettings(currentSection, properties, section, wordDocument.styleSheet);
    pageBuilder.cellWriter.applyParagraphSettings(settings);

    // A page-break-before paragraph makes the dispatcher skip the following entries up to its next
    // integer 10 entry.
    if (settings.isPageBreakBefore()) {
      abortLoop();
    }
  }

  public final void onSectionProperties(StyleRun properties) {
    ApplicationLog.warn("Section properties call unexpected here!");
  }


  public final void onTableProperties(PropertySet properties) {
    // Each table properties entry replaces the table context and starts a new TableBuilder in
    // place of the previous one.
    section = properties;
    tableBuilder = new TableBuilder(properties, wordDocument.styleSheet);
  }

  public final void onTableRow(ExtraPropertySet properties) {
    inTextBox = properties.marked || properties.flag;
    tableBuilder.add(properties);
  }

  public final void onCellProperties(OverridePropertySet properties) {
    tableBuilder.add(properties);
  }

  public final void onRowProperties(DefaultPropertySet properties) {
    inTable = properties.marked || properties.flag;
    tableBuilder.add(properties);
  }

  public final List collectPages() {
    return pageBuilder.getRows();
  }

  /**
   * The dispatcher passes itself here before its first entry. A nested field parse replaces it,
   * because the forwarding wrapper passes setControl through.
   */
  public final void setControl(ParseControl parseControl) {
    control = parseControl;
  }

  /**
   * Without a control, the skip request is ignored.
   */
  private void abortLoop() {
    if (control != null) {
      control.skipUntilNewline();
    }
  }

}
