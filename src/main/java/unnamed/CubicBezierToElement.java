/*
 * Gathers level-0 children with tag 1771, cast to PointList, into a list in arrival order; other
 * children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CubicBezierToElement extends XmlElement2 {
   /**
    * Null until the first tag-1771 child arrives, so a reader must allow for null rather than
    * expect an empty list.
    */
   public List geometries;

   public CubicBezierToElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1771:
            PointList geometry = (PointList)child;
            if(this.geometries == null) {
               this.geometries = new ArrayList();
            }

            this.geometries.add(geometry);
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
