/*
 * Keeps up to three namespace-0 children of a background element in typed fields. It accepts five
 * more tag ids without storing them and passes anything else to XmlElement2.
 */
package unnamed;

public final class DiagramBackgroundElement extends XmlElement2 {
   public GradientFillElement transform;
   public ColorChoice colorChoice;
   public ImageProperties imageProperties;

   public DiagramBackgroundElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 0) {
         switch(context.getTagId()) {
         // Tag 514 goes to imageProperties, 1172 to transform, and 2053 to colorChoice. A repeat
         // of any of these replaces the stored child.
         case 514:
            this.imageProperties = (ImageProperties)child;
            return;
         case 981:
            return;
         case 983:
            return;
         case 1172:
            this.transform = (GradientFillElement)child;
            return;
         case 1201:
            return;
         case 1547:
            return;
         case 1673:
            return;
         case 2053:
            this.colorChoice = (ColorChoice)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
