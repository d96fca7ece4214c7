/*
 * Keeps layout constraint children in a growing list and passes all other children to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects tag 736 children as LayoutConstraintElement in document order. formats is null until the
 * first one arrives.
 */
public final class ConstraintList extends XmlElement2 {
   public List formats;
   
   public ConstraintList(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         // Case 4 has no break after the inner switch, so a tag other than 736 falls through to
         // default and reaches the superclass.
         case 4:
            switch (context.tagId()) {
               case 736:
                  // A handler of another class under tag 736 throws ClassCastException.
                  LayoutConstraintElement format = (LayoutConstraintElement) handler;
                  if (this.formats == null) {
                     this.formats = new ArrayList();
                  }
                  this.formats.add(format);
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
