/*
 * Discards namespace-0 children tagged 1005, 1036 or 2086. Every other child goes to
 * XmlElement2.attachChild, including those ids when they appear in other namespaces.
 */
package unnamed;

public final class ExcludedTagsZeroF extends XmlElement2 {
   public ExcludedTagsZeroF(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 1005:
         case 1036:
         case 2086:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
