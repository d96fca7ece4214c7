/*
 * Discards namespace-7 children tagged 583 or 587. All other children go to
 * XmlElement2.attachChild, including those ids when they come from any other namespace.
 */
package unnamed;

public final class ExcludedTagsSevenB extends XmlElement2 {
   public ExcludedTagsSevenB(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with these tag ids are ignored.
      if(namespace == 7) {
         switch(context.getTagId()) {
         case 583:
         case 587:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
