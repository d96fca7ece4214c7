/*
 * Handler for an embedded-object element. At start, present DrawAspect, Type and UpdateMode values
 * go through ObjectDisplayType.fromValue, ImageLinkType.fromValue and OleLinkUpdateMode.fromValue
 * before the base class sees the attributes. Under namespace index 30, children with element ids
 * 58, 89 and 94 are read with getString and consumed here. Any other child goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class OleObjectElement extends XmlElement2

{ 
 
  public OleObjectElement(
    int                 nsUri, 
    ParseContext     context1) { super(nsUri, context1); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    if((temp = a.getValue("DrawAspect"))!=null) { ObjectDisplayType.fromValue(temp); } 
    // This attribute is read by namespace URI and local name; the others use unqualified names.
    temp = a.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"); 
    temp = a.getValue("ObjectID"); 
    temp = a.getValue("ProgID"); 
    temp = a.getValue("ShapeID"); 
    if((temp = a.getValue("Type"))!=null) { ImageLinkType.fromValue(temp); } 
    if((temp = a.getValue("UpdateMode"))!=null) { OleLinkUpdateMode.fromValue(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context1, 
    ElementHandler      child)
    
  { 
    
    // Only namespace index 30 has cases; other indexes skip straight to the base-class call.
    switch(nsUri) { 
      default: 
        break; 
      case 30: 
        switch(context1.getElementId()) 
        { 
          // Each of these three cases returns after getString, so these children never reach
          // XmlElement2.attachChild.
          case 58: 
            ((XmlElement2) child).getString(); 
            return; 
          case 89: 
            ((XmlElement2) child).getString(); 
            return; 
          case 94: 
            ((XmlElement2) child).getString(); 
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);}}
