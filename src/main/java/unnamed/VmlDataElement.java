/*
 * Handler that looks up data and parses a present VML-namespace ext attribute with ExtParser.parse
 * before handing the attributes to XmlElement2. Children attach through the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlDataElement extends XmlElement2

{ 
 
  public VmlDataElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    temp = a.getValue("data"); 
    // Matched by namespace URI and local name, so the prefix in the document is irrelevant.
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
