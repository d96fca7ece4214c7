/*
 * Drops children attached with the value 35 whose context id is 881, 1255, 1256, 1257, 1374 or
 * 1897, and forwards every other child to the superclass.
 */
package unnamed;

public final class SkippedElement extends XmlElement2 {
   public SkippedElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      if(namespace == 35) {
         // Unlike the other classes here, it matches on 35 and getId() instead of 28 and
         // getTagId(), and the grouped labels share one return.
         switch(context.getId()) {
         case 881:
         case 1255:
         case 1256:
         case 1257:
         case 1374:
         case 1897:
            return;
         }
      }

      super.attachChild(namespace, context, handler);
   }
}
