/*
 * Reads the w:val attribute of the element when it starts, runs it through ValueParser.parseValue
 * and then lets the base handler continue; children pass straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RubyAlignElement extends XmlElement2 {
   public RubyAlignElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
      // When the attribute is absent, parsing is skipped, so parseValue never receives null.
      if(value != null) {
         ValueParser.parseValue(value);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      super.attachChild(namespace, context, handler);
   }
}
