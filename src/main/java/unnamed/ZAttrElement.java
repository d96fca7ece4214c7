/*
 * Reads the z attribute, then passes the start event and all children to XmlElement2. The class
 * keeps no fields of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ZAttrElement extends XmlElement2 {
   public ZAttrElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("z");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
