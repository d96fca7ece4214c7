/*
 * Handler whose start step runs a present connectloc attribute through the inherited parseInteger,
 * then defers to XmlElement2. Children go to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ConnectLocElement extends XmlElement2

{ 
 
  public ConnectLocElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // parseInteger comes from XmlElement2 and runs only when connectloc is present, so an absent
    // attribute never reaches it.
    if((temp = a.getValue("connectloc"))!=null) { parseInteger(temp); } 
    temp = a.getValue("end"); 
    temp = a.getValue("idref"); 
    temp = a.getValue("start"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
