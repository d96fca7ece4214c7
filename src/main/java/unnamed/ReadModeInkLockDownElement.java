/*
 * Reads actualPg, fontSz, h and w from the main WordprocessingML namespace when the element
 * starts. It converts actualPg with OnOffAttribute and converts h and w with parseBigInteger, then
 * hands the element to the superclass. The handler declares no fields, and child attachment is
 * left to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler that reads the actualPg, fontSz, h and w attributes.
 */
public final class ReadModeInkLockDownElement extends XmlElement2 {
  
  public ReadModeInkLockDownElement(int event, ParseContext context) {
    super(event, context);
  }

  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get actual page/sheet numbers
    String actualPg = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "actualPg");
    // Each conversion runs only when its attribute is present. An exception from OnOffAttribute or
    // parseBigInteger stops the method before super.startElement runs.
    if (actualPg != null) {
      OnOffAttribute actualPgValue = new OnOffAttribute(actualPg);
    }
    
    // Get font size
    attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontSz");
    
    // Get page height
    String h = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
    if (h != null) {
      parseBigInteger(h);
    }
    
    // Get page width
    String w = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    if (w != null) {
      parseBigInteger(w);
    }
    
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
