/*
 * Reads the val attribute as an Integer through parseInteger and leaves every child to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CountValue extends XmlElement2 {
   /**
    * Null when val is absent; otherwise it holds what parseInteger returns for the text.
    */
   public Integer value;
   
   public CountValue(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("val");
      if (value != null) {
         this.value = this.parseInteger(value);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      // Adds no routing of its own.
      super.attachChild(i, context, handler);
   }
}
