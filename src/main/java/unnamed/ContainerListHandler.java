/*
 * Accepts children only under i 16 with element id 975, casting each to MathArgument and appending
 * it to items; every other pairing of i and id goes unchanged to the superclass's attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps MathArgument children in attach order; items stays null until the first one arrives.
 */
public final class ContainerListHandler extends XmlElement2 {

   private List items;

   public ContainerListHandler(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 16) {
         switch (parseContext.getElementId()) {
            case 975:
               // If the handler passed for id 975 is not a MathArgument, this cast throws
               // ClassCastException before items is touched.
               MathArgument childCollector5 = (MathArgument) elementHandler2;
               if (this.items == null) {
                   this.items = new ArrayList();
               }
               this.items.add(childCollector5);
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
