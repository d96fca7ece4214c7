/*
 * Handler that parses a present VML-namespace ext attribute with ExtParser.parse before handing
 * the attributes to XmlElement2. Children pass to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DiagramRelationElement extends XmlElement2

{ 
 
  public DiagramRelationElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // Lookup by namespace URI and local name, so the prefix used in the document does not matter.
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    temp = a.getValue("idcntr"); 
    temp = a.getValue("iddest"); 
    temp = a.getValue("idsrc"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
