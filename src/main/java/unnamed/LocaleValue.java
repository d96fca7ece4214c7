/*
 * Handles a localized element by looking up lang and val and then passing the start event and
 * every child to XmlElement2. It keeps no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LocaleValue extends XmlElement2 {
   public LocaleValue(int i, ParseContext context) {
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
