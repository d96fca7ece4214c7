/*
 * Swallows a child attached under i 16 with element id 764 by returning early; every other pairing
 * of i and id goes on to the superclass's attachChild.
 */
package unnamed;

public final class ExcludeHandlerB extends XmlElement2 {

   public ExcludeHandlerB(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 764:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
