/*
 * SAX element handler that parses an element's val attribute into a ValueEnum and otherwise uses
 * the base XmlElement2 behaviour.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueAttributeHandler extends XmlElement2 {
   public ValueEnum value;

   public ValueAttributeHandler(int id, ParseContext context) {
      super(id, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String attributeValue = attributes.getValue("val");
      // Without a val attribute, the field keeps its earlier value, which is null if it was never
      // set.
      if(attributeValue != null) {
         this.value = ValueEnum.parse(attributeValue);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int id, ParseContext context, ElementHandler handler) {
      super.attachChild(id, context, handler);
   }
}
