/*
 * Discards namespace-7 children tagged 584 or 587. Every other child is passed to
 * XmlElement2.attachChild, even when its id matches but its namespace differs.
 */
package unnamed;

public final class ExcludedTagsSevenC extends XmlElement2 {
   public ExcludedTagsSevenC(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 7) {
         switch(context.getTagId()) {
         case 584:
         case 587:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
