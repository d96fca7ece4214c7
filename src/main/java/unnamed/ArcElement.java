/*
 * Reads the attributes of one arc element. hR and wR are split on runs of commas or whitespace
 * into lists of strings, while stAng and swAng are kept as raw strings. Children get no handling
 * of their own and go straight to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ArcElement extends XmlElement2 {
   /**
    * Stays null until an hR attribute arrives; each startElement call appends to it and never
    * clears it.
    */
   public List heightRefs;
   public List widthRefs;
   public String startAngle;
   public String sweepAngle;

   public ArcElement(int level, ParseContext context) {
      super(level, context);
   }

   /**
    * Splits the same way as hR: "a, b  c" gives a, b, c, and a leading separator adds an empty
    * first entry.
    */
   private void addWidthRefs(String value) {
      String[] refs = value.split("([,]|\\s)+");

      for(int i = 0; i < refs.length; ++i) {
         String ref = refs[i];
         if(this.widthRefs == null) {
            this.widthRefs = new ArrayList();
         }

         this.widthRefs.add(ref);
      }

   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attrs) {
      String hR = attrs.getValue("hR");
      int i;
      if(hR != null) {
         String[] hRvalues = hR.split("([,]|\\s)+");

         for(i = 0; i < hRvalues.length; ++i) {
            String ref = hRvalues[i];
            if(this.heightRefs == null) {
               this.heightRefs = new ArrayList();
            }

            this.heightRefs.add(ref);
         }
      }

      String stAng = attrs.getValue("stAng");
      if(stAng != null) {
         this.startAngle = stAng;
      }

      String swAng = attrs.getValue("swAng");
      if(swAng != null) {
         this.sweepAngle = swAng;
      }

      String wR = attrs.getValue("wR");
      if(wR != null) {
         this.addWidthRefs(wR);
      }

      // This element's own attributes are read before the superclass sees the start event.
      super.startElement(uri, localName, qName, attrs);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
