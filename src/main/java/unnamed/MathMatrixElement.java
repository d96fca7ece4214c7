/*
 * Collects one child kind in a private list and drops another. With the first argument 16,
 * children for getElementId 1521 are appended and those for 1443 are dropped, both returning
 * before XmlElement2. Other pairs reach the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MathMatrixElement extends XmlElement2 {

   private List items;

   public MathMatrixElement(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 1521:
               ContainerListHandler containerListHandler = (ContainerListHandler) elementHandler2;
               // The list is created on the first tag-1521 child, so it stays null when none
               // arrive. Each such child must be a ContainerListHandler or the cast throws.
               if (this.items == null) {
                   this.items = new ArrayList();
               }
               this.items.add(containerListHandler);
               return;
            case 1443:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
