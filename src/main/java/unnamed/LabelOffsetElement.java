/*
 * Handler that stores a present val attribute, parsed by the inherited parseInteger, in the public
 * value field. It then defers to XmlElement2, and children attach through the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LabelOffsetElement extends XmlElement2

{ 
  public LabelOffsetElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // value is assigned only inside the check, so it stays null when val is absent.
    if((temp = a.getValue("val"))!=null) { this.value = parseInteger(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); } public Integer value;}
