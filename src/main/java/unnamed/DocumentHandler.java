/*
 * Defines the callbacks for a parsed element stream. ElementDispatcher calls setControl first,
 * then one callback for each dispatched entry: integers become break and structure-end calls, text
 * is split into onSpace and onCodePoint, and property or object entries are routed by type. It
 * calls end once the loop finishes, and the checked exceptions declared here propagate out of the
 * dispatcher's parse.
 */
package unnamed;

public interface DocumentHandler {
  public abstract void onShape(IndexedName shape);

  public abstract void onField(EvaluatedRun field);

  /**
   * The given control lets the handler ask the running parse to skip entries or abort.
   */
  public abstract void setControl(ParseControl control);

  public abstract void end() throws PrinterFault, DocumentException;

  public abstract void onNestedTable(RunHolder table);

  public abstract void onCodePoint(int codePoint);

  public abstract void onRowEnd();

  public abstract void onSection(Section section);

  public abstract void onParagraphProperties(MarkedPropertyList properties);

  public abstract void onSectionProperties(StyleRun properties) throws PrinterFault, DocumentException;

  public abstract void onTableEnd();

  public abstract void onRowProperties(DefaultPropertySet properties);

  public abstract void onTableProperties(PropertySet properties);

  public abstract void onParagraphEnd() throws PrinterFault, DocumentException;

  public abstract void onCellProperties(OverridePropertySet properties);

  public abstract void onPageBreak() throws PrinterFault, DocumentException;

  public abstract void onLineBreak();

  public abstract void onColumnBreak() throws PrinterFault, DocumentException;

  public abstract void onNewPage();

  public abstract void onSpace();

  public abstract void onFloatingObject(FloatingObject floating);

  public abstract void onTableStart();

  public abstract void onTableRow(ExtraPropertySet properties);

  public abstract void onCellEnd();

}
