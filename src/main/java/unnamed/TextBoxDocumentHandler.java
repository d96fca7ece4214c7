/*
 * Collects a floating text box's content into its SectionRenderer during a nested parse started by
 * the body handler. Text, spaces, shapes and wrap-type-0 images go to a CellWriter. Each
 * onParagraphEnd moves the writer's content into the text box and flushes the writer, and end
 * measures the text box so that its width and height can be read afterwards. Table and row
 * callbacks are ignored, page and column breaks only log warnings, and a page-break-before
 * paragraph makes the dispatcher skip entries as in the body handler.
 */
package unnamed;

public final class TextBoxDocumentHandler implements DocumentHandler {
  private Section currentSection;
  private final ChannelSource wordDocument;
  private final PageRenderer docContext;
  private final String sourceName;
  private final SectionRenderer textBoxInfo;
  /**
   * Receives all run content; its buffer is handed to the text box at each paragraph end.
   */
  public CellWriter pageBuilder;
  private final LayoutEngine layoutEngine;
  private ParseControl control;

  public TextBoxDocumentHandler(ChannelSource document, PageRenderer context,
      String name, SectionRenderer textBox) {
    wordDocument = document;
    docContext = context;
    sourceName = name;
    textBoxInfo = textBox;

    pageBuilder = new CellWriter(context.drawCache);
    layoutEngine = new LayoutEngine(context.drawCache, document.theme, document.styleSheet);
  }

  public final void end() throws DocumentException {
    // Runs once after the text box parse. A nested field parse does not reach it, because the
    // field's wrapper has an empty end.
    textBoxInfo.measureCell(docContext);
  }

  public final void onCodePoint(int codePoint) {
    // Uses the same filter as the body handler: code points 31 and below, and 65535, are dropped.
    if ((codePoint > 31) && (codePoint != 65535)) {
      pageBuilder.addGlyph(new Glyph(codePoint));
    }
  }

  public final void onField(EvaluatedRun field) {
    try {
      // Logs exceptions from the field's nested parse so that the rest of the text box still
      // parses.
      new ElementDispatcher().parse(field.resolveStyle(docContext), ForwardingDocumentHandler.wrap(this));
    } catch (Exception e) {
      ApplicationLog.error(e);
    }
  }

  public final void onShape(IndexedName shape) {
    PrintDocumentHandler.addShape(shape, pageBuilder);
  }

  public final void onNewPage() {
    pageBuilder.newPage();
  }

  public final void onPageBreak() {
    ApplicationLog.warn("Page breaks within text boxes are not expected");
  }

  public final void onColumnBreak() {
    ApplicationLog.warn("Column breaks within text boxes are not expected");
  }

  public final void onParagraphEnd() {
    ContentBuffer content = pageBuilder.getContent();
    // Applies the section's paragraph properties before the content is handed on; an empty
    // paragraph gets one empty entry.
    onParagraphProperties(currentSection.getParagraphProperties());
    if (content.size() == 0) {
      pageBuilder.addEmptyParagraph();
    }
    textBoxInfo.addContent(content);
    // The writer is flushed only after its content has been handed to the text box.
    pageBuilder.flushContent();
  }

  public final void onLineBreak() {
  }

  public final void onFloatingObject(FloatingObject floating) {
    int frameHeight;
    int frameWidth;

    // Places only wrap type 0 objects, with sizes rounded as in the body handler. There is no
    // isPositioned check, and all other floating objects, including wrap type 2 text boxes, are
    // dropped.
    if (floating.getWrapType() == 0) {
      frameWidth = (int) (floating.getWidth(docContext) + 0.5d);
      frameHeight = (int) (floating.getHeight(docContext) + 0.5d);
      ByteSource imageData = wordDocument.openImage(floating, sourceName);
      PlacedObject placed = new PlacedObject(imageData, frameWidth, frameHeight, floating.getTopMargin(), floating.getBottomMargin(), floating.getLeftMargin(), floating.getRightMargin());
      pageBuilder.addPlaced(placed);
    }
  }

  public final void onSpace() {
    pageBuilder.addSpace();
  }

  public final void onCellEnd() {
    pageBuilder.endCell();
  }

  /**
   * Table structure callbacks are ignored here, as are the table property callbacks below.
   */
  public final void onTableStart() {
  }

  public final void onTableEnd() {
  }

  public final void onRowEnd() {
  }

  public final void onNestedTable(RunHolder table) {
    ApplicationLog.warn("Ignoring tables within text boxes");
  }

  public final void onSection(Section newSection) {
    // There is no table context inside a text box, so null is passed where the body handler passes
    // its table properties.
    PropertySet sectionProperties = null;
    ParagraphProperties paragraphProperties = new ParagraphProperties(docContext.resolution, newSection, sectionProperties, wordDocument.styleSheet);
    currentSection = newSection;
    pageBuilder.applyStyle(paragraphProperties);
    ParagraphSettings paragraphSettings = new ParagraphSettings(currentSection, newSection.getParagraphProperties(), sectionProperties, wordDocument.styleSheet);

    boolean laidOut = layoutEngine.layoutParagraph(paragraphSettings, paragraphProperties, docContext.resolution, pageBuilder.getContent());
    if (laidOut) {
      pageBuilder.getContent().append(docContext.drawCache.resolveStyle(paragraphProperties));
    }
  }

  public final void onParagraphProperties(MarkedPropertyList properties) {
    ParagraphSettings settings = new ParagraphSettings(currentSection, properties, null, wordDocument.styleSheet);

    pageBuilder.applyParagraphSettings(settings);

    // A page-break-before paragraph makes the dispatcher skip entries until its next integer 10
    // entry.
    if (settings.isPageBreakBefore()) {
      abortLoop();
    }
  }

  public final void onSectionProperties(StyleRun properties) {
    ApplicationLog.warn("Section properties call unexpected here!");
  }

  public final void onTableProperties(PropertySet properties) {
  }

  public final void onTableRow(ExtraPropertySet properties) {
  }

  public final void onCellProperties(OverridePropertySet properties) {
  }

  public final void onRowProperties(DefaultPropertySet properties) {
  }

  public final void setControl(ParseControl parseControl) {
    control = parseControl;
  }

  private void abortLoop() {
    if (control != null) {
      control.skipUntilNewline();
    }
  }

}
