/*
 * Returns early for element id 2359 under i 19, the same single exclusion as TypedNodeV, and
 * forwards every other pairing to the superclass.
 */
package unnamed;

public final class TypedNodeX extends XmlElement2 {

   public TypedNodeX(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 19) {
         switch (parseContext.getElementId()) {
            case 2359:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
