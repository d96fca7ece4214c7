/*
 * Converts prst into a PatternPreset and keeps two DrawingColorElement children, one for each of
 * two tag ids. Other tags and levels go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PatternFillElement extends XmlElement2 {
   /**
    * Filled from tag 492; secondary is filled from tag 1055.
    */
   public DrawingColorElement primary;
   public DrawingColorElement secondary;
   /**
    * Null when prst is absent; it is set before super.startElement runs.
    */
   public PatternPreset preset;

   public PatternFillElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String prst = attributes.getValue("prst");
      if(prst != null) {
         this.preset = PatternPreset.fromXmlValue(prst);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      // Tags 492 and 1055 both expect a DrawingColorElement but go to separate fields, and a repeat overwrites
      // the earlier child.
      if(level == 0) {
         switch(context.getTagId()) {
         case 492:
            this.primary = (DrawingColorElement)child;
            return;
         case 1055:
            this.secondary = (DrawingColorElement)child;
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
