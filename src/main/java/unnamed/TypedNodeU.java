/*
 * Under i 19, a child with element id 515 has getHexBytes called on it and is kept from
 * super.attachChild; all other pairings are forwarded.
 */
package unnamed;

public final class TypedNodeU extends XmlElement2 {

   public TypedNodeU(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 19) {
         switch (parseContext.getElementId()) {
            case 515:
               ((XmlElement2) elementHandler2).getHexBytes();
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
