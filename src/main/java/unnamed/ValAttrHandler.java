/*
 * Parses the val attribute as a decimal int at element start without keeping the number, then
 * continues with XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValAttrHandler extends XmlElement2 {
   public ValAttrHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String val = attributes.getValue("val");
      if(val != null) {
         // A value such as "2147483648" or "1.5" makes Integer.parseInt throw
         // NumberFormatException. In that case super.startElement is skipped.
         Integer.parseInt(val);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
