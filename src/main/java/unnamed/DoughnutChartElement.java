package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers PieSeries children in attach order; items stays null until the first one arrives.
 */
public final class DoughnutChartElement extends XmlElement2 {

   private List items;

   public DoughnutChartElement(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 1) {
         switch (parseContext.getElementId()) {
            case 1955:
               PieSeries sheetContent = (PieSeries) elementHandler2;
               if (this.items == null) {
                   this.items = new ArrayList();
               }
               this.items.add(sheetContent);
               return;
            // These ids are dropped here without reaching the superclass.
            case 813:
               return;
            case 2358:
               return;
            case 1251:
               return;
            case 1036:
               return;
            case 1081:
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }

   @Override
   public final ElementHandler createChild(int i, ParseContext parseContext) {
      // Building PieSeries for 1955 is what lets the cast in attachChild hold; changing one
      // side alone throws ClassCastException.
      if (i == 1) {
         switch (parseContext.getElementId()) {
            case 1955:
               return new PieSeries(i, parseContext);
         }
      }

      return super.createChild(i, parseContext);
   }



}
