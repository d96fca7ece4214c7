/*
 * Collects namespace-0 children with six particular tag ids into one untyped list, in the order
 * they are attached. All other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundFillStyleList extends XmlElement2 {
   /**
    * Stays null until the first matching child arrives, so an element without such children leaves
    * it null rather than empty.
    */
   public List children;

   public BackgroundFillStyleList(int namespace, ParseContext context) {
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
      // All six cases take the same path. The tag id only decides whether the child is kept here
      // or passed to the superclass.
      if(namespace == 0) {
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

      super.attachChild(namespace, context, child);
   }
}
