/*
 * createChild builds each tag-1671 child at level 0 as a GeometryPathHandler, and attachChild then
 * collects those children in arrival order. The two overrides must agree on the type, or the cast
 * in attachChild fails. Other tags and levels fall back to XmlElement2 in both methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PathSegmentListElement extends XmlElement2 {
   /**
    * Null until the first segment is attached.
    */
   public List pathSegments;

   public PathSegmentListElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1671:
            GeometryPathHandler segment = (GeometryPathHandler)child;
            if(this.pathSegments == null) {
               this.pathSegments = new ArrayList();
            }

            this.pathSegments.add(segment);
            return;
         }
      }

      super.attachChild(level, context, child);
   }

   @Override
   public final ElementHandler createChild(int level, ParseContext context) {
      // A tag-1671 child at level 0 is built here as a GeometryPathHandler, which is the type attachChild
      // casts it back to.
      if(level == 0) {
         switch(context.getTagId()) {
         case 1671:
            return new GeometryPathHandler(level, context);
         }
      }

      return super.createChild(level, context);
   }
}
