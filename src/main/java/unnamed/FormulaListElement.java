/*
 * Collects level-0 tag-1166 children, cast to FormulaElement, into a list in document order; other
 * children fall through to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormulaListElement extends XmlElement2 {
   /**
    * Null until the first formula arrives, so an element with none has no list rather than an
    * empty one.
    */
   public List formulas;

   public FormulaListElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1166:
            FormulaElement formula = (FormulaElement)child;
            if(this.formulas == null) {
               this.formulas = new ArrayList();
            }

            this.formulas.add(formula);
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
