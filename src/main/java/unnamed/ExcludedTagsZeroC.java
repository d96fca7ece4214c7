/*
 * Discards a single namespace-0 child tag, 738. Any other child goes to XmlElement2.attachChild,
 * including tag 738 when it comes from another namespace.
 */
package unnamed;

public final class ExcludedTagsZeroC extends XmlElement2 {
   public ExcludedTagsZeroC(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Children with this tag id are ignored.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 738:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
