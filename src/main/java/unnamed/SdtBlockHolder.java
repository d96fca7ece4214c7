/*
 * Stores the ElementGroup attached for namespace 35 id 1940 in body, and drops 1941 and 1942. This
 * class has no createChild override, so XmlElement2.createChild must supply an ElementGroup for
 * 1940 or the cast throws.
 */
package unnamed;

public final class SdtBlockHolder extends XmlElement2 {
   public ElementGroup body;

   public SdtBlockHolder(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      if(namespace == 35) {
         switch(context.getId()) {
         case 1940:
            this.body = (ElementGroup)handler;
            return;
         case 1941:
         case 1942:
            return;
         }
      }

      super.attachChild(namespace, context, handler);
   }
}
