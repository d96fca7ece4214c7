/*
 * Handles an element whose pri attribute must be a whole number. Every child is passed to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PriorityItem extends XmlElement2 {
   public PriorityItem(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("pri");
      if(value != null) {
         // Text such as "x" throws NumberFormatException, so super.startElement is not reached.
         Long.parseLong(value);
      }
      
      attributes.getValue("type");
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      super.attachChild(i, context, handler);
   }
}
