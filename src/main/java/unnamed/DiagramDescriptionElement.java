/*
 * Handles a description element by passing its start event and every child to XmlElement2 after
 * looking up lang and val. It stores nothing of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DiagramDescriptionElement extends XmlElement2 {
   public DiagramDescriptionElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("lang");
      attributes.getValue("val");
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      super.attachChild(i, context, handler);
   }
}
