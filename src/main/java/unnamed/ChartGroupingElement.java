/*
 * XML element handler that reads an optional val attribute into value before the base handler
 * processes the start tag; children are passed straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ChartGroupingElement extends XmlElement2 {
   public AttributeValue value;

   public ChartGroupingElement(int id, ParseContext context) {
      super(id, context);
   }

   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String val = attributes.getValue("val");
      // Without a val attribute, value keeps its earlier state, which is null until set.
      if (val != null) {
         this.value = AttributeValue.parse(val);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   public final void attachChild(int id, ParseContext context, ElementHandler handler) {
      super.attachChild(id, context, handler);
   }
}
