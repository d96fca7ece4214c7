/*
 * Wraps a handler while a field's elements are parsed. Run-level calls pass to the delegate: text,
 * spaces, breaks, shapes, floating objects, cell ends and paragraph properties. Section,
 * paragraph-end, table and row calls only log a warning. Fields inside the field are not expanded,
 * and end does nothing, so the nested parse never triggers the delegate's end.
 */
package unnamed;

public final class ForwardingDocumentHandler implements DocumentHandler {
  private final DocumentHandler delegate;

  private ForwardingDocumentHandler(DocumentHandler delegate) {
    this.delegate = delegate;
  }

  /**
   * Creates a new wrapper on each call; the private constructor makes this the only way to get one
   * from outside the class.
   */
  public static ForwardingDocumentHandler wrap(DocumentHandler handler) {
    return new ForwardingDocumentHandler(handler);
  }

  /**
   * Left empty so that ending the field parse does not end the delegate; TextBoxDocumentHandler,
   * for example, would otherwise measure its text box in the middle of its parse.
   */
  public final void end() {}

  public final void onCodePoint(int codePoint) {
    delegate.onCodePoint(codePoint);
  }

  public final void onField(EvaluatedRun field) {
    // Only logs a field found inside a field, which also keeps the nested parse from recursing.
    ApplicationLog.warn("SimpleField.processField()");
  }

  public final void onShape(IndexedName shape) {
    delegate.onShape(shape);
  }

  public final void onNewPage() {
    delegate.onNewPage();
  }

  public final void onPageBreak() throws PrinterFault, DocumentException {
    delegate.onPageBreak();
  }

  public final void onColumnBreak() throws PrinterFault, DocumentException {
    delegate.onColumnBreak();
  }

  public final void onParagraphEnd() {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onLineBreak() {
    delegate.onLineBreak();
  }

  public final void onFloatingObject(FloatingObject floating) {
    delegate.onFloatingObject(floating);
  }

  public final void onSpace() {
    delegate.onSpace();
  }

  public final void onCellEnd() {
    delegate.onCellEnd();
  }

  public final void onSection(Section section) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onParagraphProperties(MarkedPropertyList properties) {
    delegate.onParagraphProperties(properties);
  }

  public final void onSectionProperties(StyleRun properties) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onTableProperties(PropertySet properties) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onTableRow(ExtraPropertySet properties) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onCellProperties(OverridePropertySet properties) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onRowProperties(DefaultPropertySet properties) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onNestedTable(RunHolder table) {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onTableStart() {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onRowEnd() {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void onTableEnd() {
    ApplicationLog.warn("Only run related calls expected!");
  }

  public final void setControl(ParseControl control) {
    // Forwarded so that the nested dispatcher becomes the delegate's control, and
    // page-break-before skipping acts on the field's parse.
    delegate.setControl(control);
  }

}
