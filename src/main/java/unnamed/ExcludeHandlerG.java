/*
 * Ignores nine element ids under i 16, namely 1802, 580, 764, 591, 1727, 1803, 1481, 581 and 473,
 * by returning without storing or forwarding; other children reach the superclass.
 */
package unnamed;

public final class ExcludeHandlerG extends XmlElement2 {

   public ExcludeHandlerG(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      // Each case returns at once, so their order is irrelevant; an id listed here but arriving
      // under a different i is not matched and still goes to super.attachChild.
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 1802:
               return;
            case 580:
               return;
            case 764:
               return;
            case 591:
               return;
            case 1727:
               return;
            case 1803:
               return;
            case 1481:
               return;
            case 581:
               return;
            case 473:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
