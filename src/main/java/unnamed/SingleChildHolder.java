/*
 * Stores a namespace-0 tag 682 child in jxChild and drops tags 1121 and 1126. Other children go to
 * XmlElement2.
 */
package unnamed;

public final class SingleChildHolder extends XmlElement2 {
   public ColorSchemeElement jxChild;

   public SingleChildHolder(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 682:
            // The cast requires a ColorSchemeElement. A second tag 682 child replaces the first.
            this.jxChild = (ColorSchemeElement)child;
            return;
         case 1121:
            return;
         case 1126:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
