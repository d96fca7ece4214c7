/*
 * Discards namespace 35 children with ids 1891, 1898 and 1899 without passing them on, and hands
 * every other attachment to XmlElement2.attachChild.
 */
package unnamed;

public final class RevisionSkipElement extends XmlElement2 {
   public RevisionSkipElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      if(namespace == 35) {
         switch(context.getId()) {
         case 1891:
         case 1898:
         case 1899:
            return;
         }
      }

      super.attachChild(namespace, context, handler);
   }
}
