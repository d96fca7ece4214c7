/*
 * Handler that, at start, runs a present VML-namespace ext through ExtParser.parse and a present
 * type through ShapeTypeParser.parse. The attributes then pass to XmlElement2, and children attach
 * through the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlExtTypeElement extends XmlElement2

{ 
 
  public VmlExtTypeElement(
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
    // type is read by unqualified name; only ext is namespace-qualified.
    if((temp=a.getValue("type"))!=null) { ShapeTypeParser.parse(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
