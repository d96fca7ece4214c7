/*
 * Discards namespace-1 children with four tag ids at attach time. Every other child goes to
 * XmlElement2, including children with those same ids from other namespaces.
 */
package unnamed;

public final class ExcludedTagsOneA extends XmlElement2 {
   public ExcludedTagsOneA(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 1) {
         switch(context.getTagId()) {
         case 575:
         case 785:
         case 888:
         case 1036:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
