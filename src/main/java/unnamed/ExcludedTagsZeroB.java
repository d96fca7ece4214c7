/*
 * Discards namespace-0 children with any of six tag ids at attach time. Every other child goes to
 * XmlElement2.attachChild, including children with the same ids in other namespaces.
 */
package unnamed;

public final class ExcludedTagsZeroB extends XmlElement2 {
   public ExcludedTagsZeroB(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 1259:
         case 1766:
         case 1935:
         case 1937:
         case 2084:
         case 2167:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
