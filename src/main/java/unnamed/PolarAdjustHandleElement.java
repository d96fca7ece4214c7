/*
 * Splits maxR and minR on runs of commas or whitespace into two private string lists, then passes
 * the start event to XmlElement2. The gdRefAng, gdRefR, maxAng and minAng attributes are looked
 * up, but no field receives their values. A tag-1732 child at level 0 stops in attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PolarAdjustHandleElement extends XmlElement2 {
   /**
    * Both lists stay null until their attribute appears, and a second startElement call appends
    * rather than replaces.
    */
   private List minRadii;
   private List maxRadii;

   public PolarAdjustHandleElement(int level, ParseContext context) {
      super(level, context);
   }

   private void addMinRadii(String value) {
      // "10, 20" gives two entries; an empty attribute gives a single empty entry, because
      // splitting "" yields one empty string.
      String[] values = value.split("([,]|\\s)+");

      for(int i = 0; i < values.length; ++i) {
         String radius = values[i];
         if(this.minRadii == null) {
            this.minRadii = new ArrayList();
         }

         this.minRadii.add(radius);
      }

   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("gdRefAng");
      attributes.getValue("gdRefR");
      attributes.getValue("maxAng");

      String maxR = attributes.getValue("maxR");
      int i;
      if(maxR != null) {
         // Splits the same way as addMinRadii, but inline.
         String[] values = maxR.split("([,]|\\s)+");

         for(i = 0; i < values.length; ++i) {
            String radius = values[i];
            if(this.maxRadii == null) {
               this.maxRadii = new ArrayList();
            }

            this.maxRadii.add(radius);
         }
      }

      attributes.getValue("minAng");

      String minR = attributes.getValue("minR");
      if(minR != null) {
         this.addMinRadii(minR);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1732:
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
