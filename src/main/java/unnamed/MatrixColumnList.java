/*
 * Collects children attached under i 16 with element id 1478 into items in attach order, each cast
 * to ExcludeHandlerE; items stays null until one arrives, and other pairings go to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MatrixColumnList extends XmlElement2 {

   private List items;

   public MatrixColumnList(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 1478:
               // A handler for 1478 that is not an ExcludeHandlerE throws ClassCastException here.
               ExcludeHandlerE excludeHandlerE = (ExcludeHandlerE) elementHandler2;
               if (this.items == null) {
                   this.items = new ArrayList();
               }
               this.items.add(excludeHandlerE);
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
