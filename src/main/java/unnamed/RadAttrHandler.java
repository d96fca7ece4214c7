/*
 * Reads the rad attribute at element start without keeping it. Start handling and every child are
 * then passed to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RadAttrHandler extends XmlElement2 {
   public RadAttrHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("rad");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
