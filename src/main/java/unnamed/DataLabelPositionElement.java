/*
 * Turns the val attribute into a GuideValue through GuideValue.fromXmlValue and stores it as kind.
 * Children pass straight through to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DataLabelPositionElement extends XmlElement2 {
   /**
    * Stays null when val is absent, and is set before super.startElement runs.
    */
   public GuideValue kind;

   public DataLabelPositionElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String val = attributes.getValue("val");
      if(val != null) {
         this.kind = GuideValue.fromXmlValue(val);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
