/*
 * Handles a gradient fill element during XML parsing. On start it reads the flip and rotWithShape
 * attributes, then passes the start to the superclass. Child handlers that arrive at level 0 under
 * three tag ids are stored in the public fields, where later readers find them.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GradientFillElement extends XmlElement2 {
   public PositionList handle;
   public LinearGradientElement connection;
   public PathGradientElement path;

   public GradientFillElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String flip = attributes.getValue("flip");
      if(flip != null) {
         AxisDirection.fromValue(flip);
      }

      String rotWithShape = attributes.getValue("rotWithShape");
      if(rotWithShape != null) {
         NodeFactory.toBooleanObject(rotWithShape);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      // Tags 1206, 1383 and 1671 each fill one field, and a later child replaces an earlier one.
      // Tag 2255 stops here. Anything else, or any nonzero level, goes to the superclass.
      if(level == 0) {
         switch(context.getTagId()) {
         case 1206:
            // Each cast assumes the tag id matches the handler's class; a mismatched child throws
            // ClassCastException instead of being stored.
            this.handle = (PositionList)child;
            return;
         case 1383:
            this.connection = (LinearGradientElement)child;
            return;
         case 1671:
            this.path = (PathGradientElement)child;
            return;
         case 2255:
            return;
         }
      }

      // Children at nonzero levels reach here even for the tag ids listed above.
      super.attachChild(level, context, child);
   }
}
