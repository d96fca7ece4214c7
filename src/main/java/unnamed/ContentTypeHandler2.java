/*
 * Reads an element's contentType attribute and its relationships-namespace link attribute, then
 * lets XmlElement2 handle the rest. The one exception is namespace-0 children with tag 1036, which
 * are dropped.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ContentTypeHandler2 extends XmlElement2 {
   public ContentTypeHandler2(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("contentType");

      // The two-argument getValue matches by namespace URI and local name. A link attribute in no
      // namespace therefore does not match.
      attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 1036:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
