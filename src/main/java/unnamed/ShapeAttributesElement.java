/*
 * Handler that, at start, runs each present flag attribute through BooleanValue.parseBooleanValue
 * and a present VML-namespace ext through ExtParser.parse. That covers eleven flags:
 * adjusthandles, aspectratio, cropping, grouping, position, rotation, selection, shapetype, text,
 * ungrouping and verticies. Each flag is checked for null first, so only attributes that are
 * present get parsed. Afterwards the attributes pass to XmlElement2, and children attach through
 * the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapeAttributesElement extends XmlElement2

{ 
 
  public ShapeAttributesElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // The flag attributes use getValue(qName), so each must appear unprefixed with exactly this
    // name to be found.
    if((temp = a.getValue("adjusthandles"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("aspectratio"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("cropping"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    // Unlike the flags, ext is matched by namespace URI and local name, so its prefix may vary.
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    if((temp = a.getValue("grouping"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("position"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("rotation"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("selection"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("shapetype"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("text"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("ungrouping"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("verticies"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
