/*
 * Collects level-0 children with tag 373 or 374 into one list in document order, so the two kinds
 * stay interleaved as they appeared. Other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementListElement extends XmlElement2 {
   public List children;

   public ElementListElement(int level, ParseContext context) {
      super(level, context);
   }

   /**
    * Creates the list on first use, so children is null until a matching child arrives.
    */
   private void addChild(XmlElement2 child) {
      if(this.children == null) {
         this.children = new ArrayList();
      }

      this.children.add(child);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 373:
            this.addChild((XmlElement2)child);
            return;
         case 374:
            this.addChild((XmlElement2)child);
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
