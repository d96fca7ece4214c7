/*
 * Discards namespace-0 children tagged 648 or 871. Every other child is passed to
 * XmlElement2.attachChild, even when its id matches but its namespace differs.
 */
package unnamed;

public final class ExcludedTagsZeroD extends XmlElement2 {
   public ExcludedTagsZeroD(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 648:
         case 871:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
