/*
 * Reads a VML border element's shadow, type and width attributes, passing each present one to its
 * parser before deferring to XmlElement2; child handling is left wholly to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlBorderElement extends XmlElement2

{ 
 
  public VmlBorderElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // Absent attributes are skipped, so no parser receives null.
    if((temp = a.getValue("shadow"))!=null) { BoolValueEnum.fromXmlValue(temp); } 
    if((temp = a.getValue("type"))!=null) { ShadowType.fromString(temp); } 
    if((temp = a.getValue("width"))!=null) { parseBigInteger(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
