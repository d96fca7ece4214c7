/*
 * Discards namespace-0 children tagged 504 or 505. Every other child goes on to
 * XmlElement2.attachChild, including those ids from other namespaces.
 */
package unnamed;

public final class ExcludedTagsZeroE extends XmlElement2 {
   public ExcludedTagsZeroE(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 504:
         case 505:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
