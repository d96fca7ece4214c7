package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Kind-4 children by tag: 868 go to rules, 2130 to charts and 2258 to formulas, each kept in
 * document order.
 */
public final class ColorsDefinitionElement extends XmlElement2 {
   private List formulas;
   private List rules;
   public List charts;
   
   public ColorsDefinitionElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("minVer");
      attributes.getValue("uniqueId");
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            switch (context.tagId()) {
               // Tags 621 and 1036 are swallowed and never reach the superclass.
               case 621:
               case 1036:
                  return;
               case 868:
                  DiagramDescriptionElement rule = (DiagramDescriptionElement) handler;
                  if (this.rules == null) {
                     this.rules = new ArrayList();
                  }
                  this.rules.add(rule);
                  return;
               case 2130:
                  ColorsStyleLabelElement chart = (ColorsStyleLabelElement) handler;
                  // Each list is created on its first child, so a container with no charts has
                  // charts null.
                  if (this.charts == null) {
                     this.charts = new ArrayList();
                  }
                  this.charts.add(chart);
                  return;
               case 2258:
                  DiagramTitleElement formula = (DiagramTitleElement) handler;
                  if (this.formulas == null) {
                     this.formulas = new ArrayList();
                  }
                  this.formulas.add(formula);
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
