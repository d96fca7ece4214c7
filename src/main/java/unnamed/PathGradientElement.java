/*
 * Maps the path attribute to a GuideShape through GuideShape.fromXmlValue. It keeps a single
 * FillPath child (tag 1072 at level 0), and the last one wins on repeats. Everything else goes to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PathGradientElement extends XmlElement2 {
   public FillPath fillPath;
   /**
    * Null when path is absent.
    */
   public GuideShape pathMode;

   public PathGradientElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String path = attributes.getValue("path");
      if(path != null) {
         this.pathMode = GuideShape.fromXmlValue(path);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1072:
            this.fillPath = (FillPath)child;
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
