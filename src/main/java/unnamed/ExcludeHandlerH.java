/*
 * Discards children under i 16 for sixteen element ids by returning before super.attachChild,
 * storing nothing; other ids, and any id under another i, are passed on.
 */
package unnamed;

public final class ExcludeHandlerH extends XmlElement2 {

   public ExcludeHandlerH(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      // Every case is a bare return, so case order does not matter; deleting an id from this
      // switch would send that child on to super.attachChild instead of ending here.
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 1301:
               return;
            case 1739:
               return;
            case 1469:
               return;
            case 2035:
               return;
            case 557:
               return;
            case 1737:
               return;
            case 884:
               return;
            case 2408:
               return;
            case 1797:
               return;
            case 1303:
               return;
            case 850:
               return;
            case 1531:
               return;
            case 1299:
               return;
            case 2411:
               return;
            case 556:
               return;
            case 1334:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
