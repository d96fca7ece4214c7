/*
 * Handler that runs a present VML-namespace ext attribute through ExtParser.parse at start. Under
 * namespace index 30, children with element id 1790 are cast to ConnectLocListElement and
 * collected in arrival order in connectlocs. Others go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ConnectorListElement extends XmlElement2

{ 
 
  public ConnectorListElement(
    int                 nsUri, 
    ParseContext     context1) { super(nsUri, context1); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // The ext attribute is looked up by namespace URI and local name, not by qualified name, so
    // any prefix bound to that URI matches.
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
          case 1790: 
            ConnectLocListElement connectloc = (ConnectLocListElement) child; 
            // Lazily created, so connectlocs is null until the first matching child.
            if(this.connectlocs==null) this.connectlocs = new ArrayList(); 
            this.connectlocs.add(connectloc); 
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);} private List connectlocs;}
