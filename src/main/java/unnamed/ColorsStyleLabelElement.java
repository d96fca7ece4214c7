/*
 * Holds one named style label and its four color lists, each set by a kind-4 child tag. A repeated
 * tag replaces the earlier list, so only the last one of each survives. A list field stays null if
 * its tag never appears.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ColorsStyleLabelElement extends XmlElement2 {
   public String name;
   public DiagramColorListElement effectColors;
   public DiagramColorListElement fillColors;
   public DiagramColorListElement lineColors;
   public DiagramColorListElement textFillColors;
   
   public ColorsStyleLabelElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // When the attribute is absent, name is left untouched and stays null.
      String value = attributes.getValue("name");
      if(value != null) {
         this.name = value;
      }
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            // Tags 1036, 2295 and 2298 are consumed with nothing stored. Unmatched tags fall
            // through to default.
            switch (context.tagId()) {
               case 980:
                  this.effectColors = (DiagramColorListElement) handler;
                  return;
               case 1036:
               case 2295:
               case 2298:
                  return;
               case 1067:
                  this.fillColors = (DiagramColorListElement) handler;
                  return;
               case 1384:
                  this.lineColors = (DiagramColorListElement) handler;
                  return;
               case 2297:
                  this.textFillColors = (DiagramColorListElement) handler;
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
