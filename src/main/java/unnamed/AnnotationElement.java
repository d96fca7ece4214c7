/*
 * Handler that reads attributes when its element starts. A present annotation value goes through
 * BooleanValue.parseBooleanValue, and then the same Attributes pass on to
 * XmlElement2.startElement. Children attach through the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnnotationElement extends XmlElement2

{ 
 
  public AnnotationElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // The null check keeps an absent annotation attribute from ever reaching the parser.
    if((temp = a.getValue("annotation"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("contentType"); 
    temp = a.getValue("i"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
