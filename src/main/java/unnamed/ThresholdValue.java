/*
 * Handles an element by looking up its thresh attribute and then passing the start event and every
 * child to XmlElement2. It keeps no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ThresholdValue extends XmlElement2 {
   public ThresholdValue(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("thresh");

      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      super.attachChild(i, context, handler);
   }
}
