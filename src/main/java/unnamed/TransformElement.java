/*
 * Handler that, at start, parses a present VML-namespace ext with ExtParser.parse and a present on
 * flag with BooleanValue.parseBooleanValue. It also looks up id, matrix, offset and origin, then
 * defers to XmlElement2. Children go to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TransformElement extends XmlElement2

{ 
 
  public TransformElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    temp = a.getValue("id"); 
    temp = a.getValue("matrix"); 
    temp = a.getValue("offset"); 
    // The null check keeps an absent on attribute from reaching the boolean parser.
    if((temp = a.getValue("on"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("origin"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
