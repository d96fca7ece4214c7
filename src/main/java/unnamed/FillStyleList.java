/*
 * Keeps, in document order, every level-0 child whose tag is one of six ids, all in a single list.
 * Children with other tags or at other levels go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FillStyleList extends XmlElement2 {
   public List children;

   public FillStyleList(int level, ParseContext context) {
      super(level, context);
   }

   /**
    * The list is created on first use, so children is null when no matching child has arrived.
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
         case 514:
            this.addChild((XmlElement2)child);
            return;
         case 1172:
            this.addChild((XmlElement2)child);
            return;
         case 1201:
            this.addChild((XmlElement2)child);
            return;
         case 1547:
            this.addChild((XmlElement2)child);
            return;
         case 1673:
            this.addChild((XmlElement2)child);
            return;
         case 2053:
            this.addChild((XmlElement2)child);
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
