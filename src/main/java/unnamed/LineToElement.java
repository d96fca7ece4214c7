/*
 * Keeps one PointList child, with tag 1771 at level 0, and a second such child replaces the first.
 * Other children go to XmlElement2.
 */
package unnamed;

public final class LineToElement extends XmlElement2 {
   public PointList geometry;

   public LineToElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1771:
            this.geometry = (PointList)child;
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
