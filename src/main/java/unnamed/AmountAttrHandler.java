/*
 * Keeps an element's amt attribute as a raw string and otherwise leaves parsing to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AmountAttrHandler extends XmlElement2 {
   public String amount;

   public AmountAttrHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String amt = attributes.getValue("amt");
      // When amt is absent the field keeps its previous value rather than being cleared. For a new
      // handler that value is null.
      if(amt != null) {
         this.amount = amt;
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
