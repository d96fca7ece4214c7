package unnamed;

import org.xml.sax.Attributes;

public final class RadiusElement extends XmlElement2 {
   public RadiusElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String rad = attributes.getValue("rad");
      if(rad != null) {
         parseLong(rad);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      // These six tag ids, the same set FontReferenceElement keeps as fields, stop here at level 0 and
      // never reach the superclass.
      if(level == 0) {
         switch(context.getTagId()) {
         case 1259:
         case 1766:
         case 1935:
         case 1937:
         case 2084:
         case 2167:
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
