package unnamed;

import org.xml.sax.Attributes;

public final class FontSchemeElement extends XmlElement2 {
   public FontCollectionElement firstGroup;
   public FontCollectionElement secondGroup;

   public FontSchemeElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String name, Attributes attribute) {
      attribute.getValue("name");

      super.startElement(uri, localName, name, attribute);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      // Tags 1449 and 1497 both expect a FontCollectionElement but land in separate fields, and a
      // repeat overwrites. Tag 1036 stops here without being stored.
      if(level == 0) {
         switch(context.getTagId()) {
         case 1036:
            return;
         case 1449:
            this.firstGroup = (FontCollectionElement)child;
            return;
         case 1497:
            this.secondGroup = (FontCollectionElement)child;
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
