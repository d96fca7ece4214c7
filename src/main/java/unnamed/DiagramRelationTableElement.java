/*
 * At start, a present VML-namespace ext attribute goes through ExtParser.parse and the attributes
 * then pass to XmlElement2. In attachChild, namespace index 30 with element id 1833 selects the
 * stored case. Every other combination is delegated to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler collecting DiagramRelationElement children in document order.
 */
public final class DiagramRelationTableElement extends XmlElement2

{ 
 
  public DiagramRelationTableElement(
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
          case 1833: 
            // The cast relies on element id 1833 always producing a DiagramRelationElement; any
            // other handler type here would throw ClassCastException.
            DiagramRelationElement idMap = (DiagramRelationElement) child; 
            // Null until the first DiagramRelationElement arrives.
            if(this.IdMaps==null) this.IdMaps = new ArrayList(); 
            this.IdMaps.add(idMap); 
            // Returning stops the child from also reaching the base class.
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);} private List IdMaps;}
