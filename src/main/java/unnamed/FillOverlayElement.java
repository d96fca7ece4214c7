/*
 * Passes the blend attribute, when present, to BlendMode.fromXmlValue before the superclass sees
 * the start event. Six level-0 child tags stop in attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FillOverlayElement extends XmlElement2 {
   public FillOverlayElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String blend = attributes.getValue("blend");
      if(blend != null) {
         BlendMode.fromXmlValue(blend);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 514:
         case 1172:
         case 1201:
         case 1547:
         case 1673:
         case 2053:
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
