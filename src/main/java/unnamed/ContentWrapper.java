/*
 * Holds at most one child handler, the ElementGroupAlt for namespace 35 id 1940, which createChild
 * builds and attachChild stores in content. ElementGroupAlt in turn builds a ContentWrapper for
 * 35/1939, so the two types can nest inside each other.
 */
package unnamed;

public final class ContentWrapper extends XmlElement2 {
   public ElementGroupAlt content;

   public ContentWrapper(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      if(namespace == 35) {
         switch(context.getId()) {
         case 1940:
            this.content = (ElementGroupAlt)handler;
            return;
         // Ids 1941 and 1942 are dropped here and never reach XmlElement2.
         case 1941:
         case 1942:
            return;
         }
      }

      super.attachChild(namespace, context, handler);
   }

   @Override
   public final ElementHandler createChild(int namespace, ParseContext context) {
      if(namespace == 35) {
         switch(context.getId()) {
         case 1940:
            return new ElementGroupAlt(namespace, context);
         }
      }

      return super.createChild(namespace, context);
   }
}
