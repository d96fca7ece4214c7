/*
 * Consumes children under i 16 with element id 764, 665, 1378, 2141, 1199 or 2149 without keeping
 * them; any other id, or any id under another value of i, falls through to super.attachChild.
 */
package unnamed;

public final class ExcludeHandlerI extends XmlElement2 {

   public ExcludeHandlerI(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 764:
               return;
            case 665:
               return;
            case 1378:
               return;
            case 2141:
               return;
            case 1199:
               return;
            case 2149:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
