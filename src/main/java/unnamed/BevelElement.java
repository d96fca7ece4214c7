/*
 * Passes a bevel's h and w attributes to parseLong and its prst attribute to
 * PresetGeometry.fromValue, keeping none of the results. It then continues with XmlElement2 start
 * handling.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BevelElement extends XmlElement2 {
   public BevelElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String height = attributes.getValue("h");
      if(height != null) {
         this.parseLong(height);
      }

      String prst = attributes.getValue("prst");
      if(prst != null) {
         // An unrecognized prst makes fromValue throw IllegalArgumentException. In that case w is
         // never read and super.startElement is skipped.
         PresetGeometry.fromValue(prst);
      }

      String width = attributes.getValue("w");
      if(width != null) {
         this.parseLong(width);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
