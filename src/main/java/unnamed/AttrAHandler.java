/*
 * Reads the a attribute at element start without keeping it. The rest of start handling and all
 * child attachment are left to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AttrAHandler extends XmlElement2 {
   public AttrAHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("a");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
