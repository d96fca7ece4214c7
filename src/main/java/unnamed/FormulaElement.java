/*
 * Copies the fmla and name attributes as raw strings. An absent attribute leaves its field
 * unchanged, which is null on a new instance. Children go straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FormulaElement extends XmlElement2 {
   public String formula;
   public String name;

   public FormulaElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attribs) {
      String fmla = attribs.getValue("fmla");
      if(fmla != null) {
         this.formula = fmla;
      }

      // The local variable shadows the field, so the assignment below needs the explicit this.
      String name = attribs.getValue("name");
      if(name != null) {
         this.name = name;
      }

      super.startElement(uri, localName, qName, attribs);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
