/*
 * Discards namespace-0 children tagged 402, 1036, 1561 or 2323. Every other child is passed to
 * XmlElement2.attachChild, including those ids when their namespace is not 0.
 */
package unnamed;

public final class ExcludedTagsZeroG extends XmlElement2 {
   public ExcludedTagsZeroG(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 402:
         case 1036:
         case 1561:
         case 2323:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
