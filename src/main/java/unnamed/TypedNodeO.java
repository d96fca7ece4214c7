/*
 * Checks a baseType and a size attribute when the element starts, then gathers children under i 19
 * into values in attach order. Depending on the element id, a child is stored either as the
 * handler object itself or as the value one of its typed getters returns, so values holds a mix of
 * object types. Pairings outside i 19 or the listed ids go to super.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class TypedNodeO extends XmlElement2 {

   /**
    * Null until the first addValue, so an element with no matching child leaves it null; entries
    * are Objects of differing types and need instanceof checks when read.
    */
   private List values;

   public TypedNodeO(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   private void addValue(Object object) {
      if (this.values == null) {
          this.values = new ArrayList();
      }
      this.values.add(object);
   }

   @Override
   public final void startElement(String s, String s2, String s3, Attributes attributes) {
      // fromCode throws IllegalArgumentException for any code not in VariantType, so baseType "i4"
      // passes but "int" stops startElement before super.startElement runs.
      String string = attributes.getValue("baseType");
      if (string != null) {
          VariantType.fromCode(string);
      }

      String string2 = attributes.getValue("size");
      if (string2 != null) {
          // Long.parseLong accepts "-1" but throws NumberFormatException for "ten" or an empty
          // string, which also skips super.startElement.
          Long.parseLong(string2);
      }

      super.startElement(s, s2, s3, attributes);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      if (i == 19) {
         switch (parseContext.getElementId()) {
            // Ids 832, 1065 and 2357 store the child handler itself; the other ids store what a
            // getter returns, for example 1270 adds getInteger and 2315 adds getBigInteger.
            case 832:
               this.addValue(elementHandler2);
               return;
            case 1065:
               this.addValue(elementHandler2);
               return;
            case 1270:
               this.addValue(((XmlElement2) elementHandler2).getInteger());
               return;
            case 1271:
               this.addValue(((XmlElement2) elementHandler2).getLong());
               return;
            case 1268:
               this.addValue(((XmlElement2) elementHandler2).getByte());
               return;
            case 1269:
               this.addValue(((XmlElement2) elementHandler2).getShort());
               return;
            case 2313:
               this.addValue(((XmlElement2) elementHandler2).getInteger());
               return;
            case 2314:
               this.addValue(((XmlElement2) elementHandler2).getLong());
               return;
            case 2312:
               this.addValue(((XmlElement2) elementHandler2).getShort());
               return;
            case 2315:
               this.addValue(((XmlElement2) elementHandler2).getBigInteger());
               return;
            case 1418:
               this.addValue(((XmlElement2) elementHandler2).getString());
               return;
            case 1419:
               this.addValue(((XmlElement2) elementHandler2).getString());
               return;
            case 559:
               this.addValue(((XmlElement2) elementHandler2).getString());
               return;
            case 686:
               this.addValue(((XmlElement2) elementHandler2).getString());
               return;
            case 809:
               this.addValue(((XmlElement2) elementHandler2).getString());
               return;
            case 1028:
               this.addValue(((XmlElement2) elementHandler2).getString());
               return;
            case 2357:
               this.addValue(elementHandler2);
               return;
            case 534:
               this.addValue(((XmlElement2) elementHandler2).getBoolean());
               return;
            case 1792:
               this.addValue(((XmlElement2) elementHandler2).getDoubleObject());
               return;
            case 1791:
               this.addValue(((XmlElement2) elementHandler2).getFloatObject());
               return;
         }
      }

      super.attachChild(i, parseContext, elementHandler2);
   }



}
