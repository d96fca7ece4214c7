/*
 * Handler that looks up an id attribute at start, then hands the attributes to XmlElement2.
 * Children attach through the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TextDataElement extends XmlElement2

{ 
 
  public TextDataElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    // The lookup runs before the base call, so the base class receives the same Attributes
    // afterwards.
    a.getValue("id"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
