/*
 * Swallows children attached under i 16 with element id 1377, 1380 or 975 by returning before
 * super.attachChild; every other pairing is forwarded to the superclass unchanged.
 */
package unnamed;

public final class ExcludeHandlerA extends XmlElement2 {

   public ExcludeHandlerA(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 1377:
               return;
            case 1380:
               return;
            case 975:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
