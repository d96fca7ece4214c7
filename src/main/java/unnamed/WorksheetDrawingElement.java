/*
 * Collects namespace-7 children with tags 332, 1627 and 2291 into one list, in the order they are
 * attached. Every other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WorksheetDrawingElement extends XmlElement2 {
   /**
    * Null until the first matching child arrives, so an element with no such children leaves it
    * null rather than empty.
    */
   public List children;

   public WorksheetDrawingElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   private void addChild(XmlElement2 element) {
      if(this.children == null) {
         this.children = new ArrayList();
      }

      this.children.add(element);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 7) {
         switch(context.getTagId()) {
         case 332:
            // Each of these children must be an XmlElement2, or the cast throws ClassCastException
            // before anything is added.
            this.addChild((XmlElement2)child);
            return;
         case 1627:
            this.addChild((XmlElement2)child);
            return;
         case 2291:
            this.addChild((XmlElement2)child);
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
