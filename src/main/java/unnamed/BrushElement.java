/*
 * Keeps the ColorChoice child with tag 2053 at level 0, and a repeat overwrites the earlier one.
 * Five other level-0 tags return without being stored. Every other tag or level goes to
 * XmlElement2.
 */
package unnamed;

public final class BrushElement extends XmlElement2 {
   public ColorChoice brush;

   public BrushElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 2053:
            this.brush = (ColorChoice)child;
            return;
         case 514:
         case 1172:
         case 1201:
         case 1547:
         case 1673:
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
