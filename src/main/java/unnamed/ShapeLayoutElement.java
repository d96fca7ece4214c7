/*
 * Handler that parses a present VML-namespace ext attribute with ExtParser.parse at start. In
 * attachChild, it consumes children with element ids 1277, 1831 and 1902 under namespace index 30.
 * Others go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapeLayoutElement extends XmlElement2

{ 
 
  public ShapeLayoutElement(
    int                 nsUri, 
    ParseContext     context1) { super(nsUri, context1); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context1, 
    ElementHandler      child)
    
  { 
    
    switch(nsUri) { 
      default: 
        break; 
      case 30: 
        switch(context1.getElementId()) 
        { 
          // The three ids share one return, so those children are dropped here without being
          // stored or passed to the base class.
          case 1277: 
          case 1831: 
          case 1902: 
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);}}
