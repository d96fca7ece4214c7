package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for table element (w:tbl).
 * Reads the table type and keeps the attached child handlers.
 */
public final class TblHandler extends XmlElement2 {
  public TablePropsHandler tblPr;

  public StyleParagraphPropertiesElement tblGrid;
  
  /** Table type from w:type attribute. */
  public TableTypeValue tblType;
  
  public RunProperties rowProps;
  
  public CellPropertiesElement cellProps;
  
  public GroupContainerParser tblStyleRow;
  
  public TblHandler(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * tblType stays null when the type attribute is absent. It is set before the superclass sees the
   * element.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Extract table type
    String type = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    if (type != null) {
      this.tblType = TableTypeValue.fromValue(type);
    }
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    // Each tag stores its handler, and a repeated tag replaces the earlier one. The casts must
    // agree with the type produced for that tag, or ClassCastException is thrown. Unlisted tags
    // and other events reach the superclass through the breaks.
    switch (event) {
      case 35:
        switch (context.getTag()) {
          case 2209:
            this.tblPr = (TablePropsHandler) handler;
            return;
          case 1649:
            this.tblGrid = (StyleParagraphPropertiesElement) handler;
            return;
          case 1799:
            this.rowProps = (RunProperties) handler;
            return;
          case 2225:
            this.cellProps = (CellPropertiesElement) handler;
            return;
          case 2279:
            this.tblStyleRow = (GroupContainerParser) handler;
            return;
          default:
            break;
        }
        break;
      default:
        break;
    }
    super.attachChild(event, context, handler);
  }
}
