/*
 * At start, a present VML-namespace ext attribute is parsed with ExtParser.parse before
 * XmlElement2 sees the attributes. In attachChild, only namespace index 30 with element id 1018 is
 * kept, in TunnelledPropertyChanges. Any other child falls through to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler collecting RegroupEntryElement children in document order.
 */
public final class ItemListElement extends XmlElement2

{ 
 
  public ItemListElement(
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
          // The child handler is cast without a check; id 1018 must always yield a
          // RegroupEntryElement or the cast throws.
          case 1018: 
            RegroupEntryElement propertyChange = (RegroupEntryElement) child; 
            // The list is created lazily and stays null when no id 1018 child arrives.
            if(this.TunnelledPropertyChanges==null) this.TunnelledPropertyChanges = new ArrayList(); 
            this.TunnelledPropertyChanges.add(propertyChange); 
            return; } 
        break; 
    } 
    super.attachChild(nsUri, context1, child);} private List TunnelledPropertyChanges;}
