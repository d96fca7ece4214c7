/*
 * Handler for a shape-defaults element. At start, present allowincell (office namespace), fill and
 * stroke values go through BooleanValue.parseBooleanValue, and a present VML-namespace ext through
 * ExtParser.parse. A present spidmax goes through the inherited parseBigInteger. createChild
 * builds a VmlFill for element id 1066 under namespace index 29 and leaves every other child to
 * the base class. attachChild then consumes four ids under index 29 and six under index 30 without
 * storing them. Any other child goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlShapeDefaultsElement extends XmlElement2

{ 
 
  public VmlShapeDefaultsElement(
    int                 nsUri, 
    ParseContext     context1) { super(nsUri, context1); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    if((temp = a.getValue("urn:schemas-microsoft-com:office:office", "allowincell"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    temp = a.getValue("fillcolor"); 
    if((temp = a.getValue("fill"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    // parseBigInteger is inherited and, like the other parsers here, runs only when spidmax is
    // present.
    if((temp = a.getValue("spidmax"))!=null) { parseBigInteger(temp); } 
    temp = a.getValue("strokecolor"); 
    if((temp = a.getValue("stroke"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("style"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context1, 
    ElementHandler      child)
    
  { 
    
    // The outer switch selects a namespace index; the same element id can mean different children
    // under 29 and 30.
    switch(nsUri) { 
      default: 
        break; 
      case 29: 
        switch(context1.getElementId()) 
        { 
          // A VmlFill created by createChild for id 1066 ends up here and is dropped without
          // reaching the base class.
          case 1066: 
          case 1964: 
          case 2123: 
          case 2240: 
            return; } 
        break; 
      case 30: 
        switch(context1.getElementId()) 
        { 
          case 609: 
          case 704: 
          case 705: 
          case 1046: 
          case 1413: 
          case 2017: 
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);} 
 
  @Override
  public final ElementHandler createChild(
    int                 nsUri, 
    ParseContext     context1) { 
    
    // Only id 1066 under namespace index 29 gets a custom handler; every other combination returns
    // what XmlElement2.createChild builds.
    switch(nsUri) { 
      default: 
        break; 
      case 29: 
        switch(context1.getElementId()) 
        { 
          case 1066: 
            return new VmlFill(nsUri, context1); } 
        break; 
    } 
    return super.createChild(nsUri, context1); }}
