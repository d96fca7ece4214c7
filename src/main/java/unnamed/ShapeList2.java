/*
 * Pairs createChild and attachChild for kind-4 tag 619. createChild builds a PriorityItem for that
 * tag, and attachChild appends the same handler to items. Every other tag and kind uses
 * XmlElement2 for both steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ShapeList2 extends XmlElement2 {
   private List items;
   
   public ShapeList2(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch(i) {
         case 4:
            // The empty default leaves this switch, so control drops into the outer default and
            // reaches XmlElement2.
            switch(context.tagId()) { 
               case 619:
                  // The cast relies on createChild having built a PriorityItem for tag 619.
                  PriorityItem item = (PriorityItem) handler;
                  if(this.items == null) {
                     this.items = new ArrayList();
                  }
               
                  this.items.add(item);
                  return;
               default:
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
   
   @Override
   public final ElementHandler createChild(int i, ParseContext context) {
      switch(i) {
         case 4:
            // As in attachChild, the empty default drops into the outer default.
            switch(context.tagId()) {
               case 619:
                  return new PriorityItem(i, context);
               default:
            }
         default:
            return super.createChild(i, context);
      }
   }
}
