/*
 * Parses idx into a MajorMinorKind and stores up to six typed children, one per level-0 tag id,
 * each in its own field. A repeated tag overwrites the earlier child. Unmatched tags and deeper
 * levels go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FontReferenceElement extends XmlElement2 {
   public ColorTransformChildHandler fill;
   public PresetColorElement line;
   public SchemeColor shadow;
   public ScRgbColor glow;
   public SrgbColorElement reflection;
   public SystemColorElement softEdge;
   /**
    * Null if idx is absent. It is set before the superclass handles the start event.
    */
   public MajorMinorKind index;

   public FontReferenceElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String idx = attributes.getValue("idx");
      if(idx != null) {
         this.index = MajorMinorKind.fromXmlValue(idx);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1259:
            this.fill = (ColorTransformChildHandler)child;
            return;
         case 1766:
            this.line = (PresetColorElement)child;
            return;
         case 1935:
            this.shadow = (SchemeColor)child;
            return;
         case 1937:
            this.glow = (ScRgbColor)child;
            return;
         case 2084:
            this.reflection = (SrgbColorElement)child;
            return;
         case 2167:
            this.softEdge = (SystemColorElement)child;
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
