/*
 * Handles an element whose pri attribute must be a whole number. Everything else, including every
 * child, is passed to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PriorityEntry extends XmlElement2 {
   public PriorityEntry(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("pri");
      if (value != null) {
         // A non-numeric or out-of-range pri throws NumberFormatException here, before
         // super.startElement runs.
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
