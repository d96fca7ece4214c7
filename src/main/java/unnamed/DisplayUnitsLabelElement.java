/*
 * Drops four namespace-1 child tags when they are attached. When asked to create a child for tag
 * 2292, it builds a ChartTextElement.
 */
package unnamed;

public final class DisplayUnitsLabelElement extends XmlElement2 {
   public DisplayUnitsLabelElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 1) {
         switch(context.getTagId()) {
         // Tag 2292 is also in this list, so the ChartTextElement that createChild returns for it
         // is not kept by this element.
         case 1345:
            return;
         case 2065:
            return;
         case 2292:
            return;
         case 2299:
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }

   /**
    * Only namespace 1 tag 2292 gets a ChartTextElement; every other child is created by the superclass.
    */
   @Override
   public final ElementHandler createChild(int namespace, ParseContext context) {
      if(namespace == 1) {
         switch(context.getTagId()) {
         case 2292:
            return new ChartTextElement(namespace, context);
         }
      }

      return super.createChild(namespace, context);
   }
}
