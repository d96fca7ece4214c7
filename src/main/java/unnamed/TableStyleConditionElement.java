/*
 * Reads the type attribute into tblType when the element starts. It then keeps the table,
 * paragraph, run, cell and row property handlers that attach under event 35, each in its own
 * field. Each tag maps to one field, and a repeated tag overwrites the earlier handler. Anything
 * else goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for a conditional table style element (w:tblStylePr).
 * Reads the table type and keeps the attached child handlers.
 */
public final class TableStyleConditionElement extends XmlElement2 {
  public TablePropsHandler tblPr;

  public StyleParagraphPropertiesElement paragraphProps;
  
  /** Table type from w:type attribute. */
  public TableTypeValue tblType;
  
  public RunProperties runProps;
  
  public CellPropertiesElement cellProps;
  
  public TableRowPropertiesElement rowProps;
  
  public TableStyleConditionElement(int event, ParseContext context) {
    super(event, context);
  }

  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Extract table type
    String type = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    // tblType stays null when there is no type attribute. It is set before super.startElement, so
    // an exception from TableTypeValue.fromValue skips the superclass call.
    if (type != null) {
      this.tblType = TableTypeValue.fromValue(type);
    }
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    // The inner break leaves only the inner switch and the outer break ends the outer one. An
    // unmatched tag under event 35 therefore reaches the superclass, as any other event does.
    switch (event) {
      case 35:
        switch (context.getTag()) {
          case 2209:
            this.tblPr = (TablePropsHandler) handler;
            return;
          case 1649:
            this.paragraphProps = (StyleParagraphPropertiesElement) handler;
            return;
          case 1799:
            this.runProps = (RunProperties) handler;
            return;
          case 2225:
            this.cellProps = (CellPropertiesElement) handler;
            return;
          case 2279:
            this.rowProps = (TableRowPropertiesElement) handler;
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
