/*
 * Discards namespace-6 children tagged 586 or 587. All other children, including those ids from
 * other namespaces, go to XmlElement2.attachChild.
 */
package unnamed;

public final class ExcludedTagsSixB extends XmlElement2 {
   public ExcludedTagsSixB(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 6) {
         switch(context.getTagId()) {
         case 586:
         case 587:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
