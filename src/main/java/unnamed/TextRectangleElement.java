/*
 * Reads the b, l, r and t attributes and splits each on runs of commas or whitespace into its own
 * list of strings. It then passes the start event to XmlElement2. Bottom values are split inline
 * in startElement, and the other three go through helper methods that use the same rule. Children
 * get no handling here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class TextRectangleElement extends XmlElement2 {
   /**
    * Each list is null until its attribute appears, and it only grows. Values stay strings and are
    * never parsed.
    */
   public List rightGuides;
   public List leftGuides;
   public List bottomGuides;
   public List topGuides;

   public TextRectangleElement(int level, ParseContext context) {
      super(level, context);
   }

   private void addLeftGuides(String value) {
      // "a b,c" yields a, b, c. ",a" yields an empty first entry and then a, because a leading
      // separator splits off an empty string. Trailing separators add nothing.
      String[] values = value.split("([,]|\\s)+");

      for(int i = 0; i < values.length; ++i) {
         String guide = values[i];
         if(this.leftGuides == null) {
            this.leftGuides = new ArrayList();
         }

         this.leftGuides.add(guide);
      }

   }

   private void addRightGuides(String value) {
      String[] values = value.split("([,]|\\s)+");

      for(int i = 0; i < values.length; ++i) {
         String guide = values[i];
         if(this.rightGuides == null) {
            this.rightGuides = new ArrayList();
         }

         this.rightGuides.add(guide);
      }

   }

   private void addTopGuides(String value) {
      String[] values = value.split("([,]|\\s)+");

      for(int i = 0; i < values.length; ++i) {
         String guide = values[i];
         if(this.topGuides == null) {
            this.topGuides = new ArrayList();
         }

         this.topGuides.add(guide);
      }

   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attr) {
      // Attributes are read in b, l, r, t order, but each one fills only its own list, so the
      // order does not change the result.
      String b = attr.getValue("b");
      int i;
      if(b != null) {
         String[] bottomGuideValues = b.split("([,]|\\s)+");

         for(i = 0; i < bottomGuideValues.length; ++i) {
            String guide = bottomGuideValues[i];
            if(this.bottomGuides == null) {
               this.bottomGuides = new ArrayList();
            }

            this.bottomGuides.add(guide);
         }
      }

      String left = attr.getValue("l");
      if(left != null) {
         this.addLeftGuides(left);
      }

      String right = attr.getValue("r");
      if(right != null) {
         this.addRightGuides(right);
      }

      String top = attr.getValue("t");
      if(top != null) {
         this.addTopGuides(top);
      }

      super.startElement(uri, localName, qName, attr);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
