/*
 * Collects level-0 tag-1771 children, cast to PointList, into a private list in arrival order;
 * other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class QuadraticBezierToElement extends XmlElement2 {
   /**
    * Created with the first matching child, so it is null for an element with none.
    */
   private List geometries;

   public QuadraticBezierToElement(int level, ParseContext context) {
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
