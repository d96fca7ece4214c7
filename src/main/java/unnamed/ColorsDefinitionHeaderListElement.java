/*
 * Routes child handlers of kind 4 with tag 708 into a list created on first use, and hands every
 * other child to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers tag 708 children as DiagramDefinitionHeaderElement objects in document order. resources stays null
 * when there are none.
 */
public final class ColorsDefinitionHeaderListElement extends XmlElement2 {
   private List resources;
   
   public ColorsDefinitionHeaderListElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            switch (context.tagId()) {
               // The cast fails with ClassCastException if the handler for tag 708 is of another
               // type.
               case 708:
                  DiagramDefinitionHeaderElement resource = (DiagramDefinitionHeaderElement) handler;
                  if (this.resources == null) {
                     this.resources = new ArrayList();
                  }
                  this.resources.add(resource);
                  return;
            }
         // A kind-4 child with any other tag falls out of the inner switch into here.
         default:
            super.attachChild(i, context, handler);
      }
   }
}
