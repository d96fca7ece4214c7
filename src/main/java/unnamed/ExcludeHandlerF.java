/*
 * Drops children under i 16 whose element id is 753 or 1479 by returning at once; anything else,
 * including those ids under another i, is handed to the superclass.
 */
package unnamed;

public final class ExcludeHandlerF extends XmlElement2 {

   public ExcludeHandlerF(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 753:
               return;
            case 1479:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
