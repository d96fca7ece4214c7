/*
 * Reads the version attribute before the superclass's startElement, and under i 19 ends
 * attachChild for element id 2352 after calling getHexBytes on the child; other pairings go to
 * super.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TypedNodeP extends XmlElement2 {

   public TypedNodeP(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void startElement(String s, String s2, String s3, Attributes attributes) {
      attributes.getValue("version");
      super.startElement(s, s2, s3, attributes);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 19) {
         switch (parseContext.getElementId()) {
            case 2352:
               ((XmlElement2) elementHandler2).getHexBytes();
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
