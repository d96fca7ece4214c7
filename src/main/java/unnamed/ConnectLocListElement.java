/*
 * Handler for a list element. At start, present how and type values go through HowType.fromValue
 * and ConnectLocListType.fromValue before the base class sees the attributes. A child arriving
 * under namespace index 30 with element id 1765 is cast to ConnectLocElement and appended to
 * connectLocs in arrival order. Every other child falls to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ConnectLocListElement extends XmlElement2

{ 
 
  public ConnectLocListElement(
    int                 nsUri, 
    ParseContext     context1) { super(nsUri, context1); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    if((temp = a.getValue("how"))!=null) { HowType.fromValue(temp); } 
    temp = a.getValue("id"); 
    temp = a.getValue("idref"); 
    if((temp = a.getValue("type"))!=null) { ConnectLocListType.fromValue(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context1, 
    ElementHandler      child)
    
  { 
    
    // Only index 30 has cases; any other index breaks out and reaches the base-class call at the
    // end.
    switch(nsUri) { 
      default: 
        break; 
      case 30: 
        switch(context1.getElementId()) 
        { 
          case 1765: 
            ConnectLocElement connectLoc = (ConnectLocElement) child; 
            // The list is created lazily, so it stays null when no matching child arrives.
            if(this.connectLocs==null) this.connectLocs = new ArrayList(); 
            this.connectLocs.add(connectLoc); 
            // Returning here skips the base-class call for children this handler stores.
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);} private List connectLocs;}
