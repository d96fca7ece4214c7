/*
 * Records the raw val attribute of its element as a string, then hands the start event and all
 * children to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ColorComponentTransform extends XmlElement2 {
   public String value;

   public ColorComponentTransform(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // An absent val leaves value as it was, which is null on a new instance.
      String val = attributes.getValue("val");
      if(val != null) {
         this.value = val;
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
