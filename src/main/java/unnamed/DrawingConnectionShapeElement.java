/*
 * Handles a connection shape. It reads fPublished and macro at start and stores namespace-7
 * children with tags 2065 and 2125. Tag 1591 is dropped, and other children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DrawingConnectionShapeElement extends XmlElement2 {
   public ShapeStyleElement pictureElement;
   public ShapePropertiesElement bounds;

   public DrawingConnectionShapeElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String published = attributes.getValue("fPublished");
      // A missing fPublished skips the NodeFactory conversion instead of passing null.
      if(published != null) {
         NodeFactory.toBooleanObject(published);
      }

      attributes.getValue("macro");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 7) {
         switch(context.getTagId()) {
         case 1591:
            return;
         case 2065:
            // Tag 2065 must yield a ShapePropertiesElement and tag 2125 a ShapeStyleElement, or
            // the cast throws ClassCastException. A repeated tag replaces the stored child.
            this.bounds = (ShapePropertiesElement)child;
            return;
         case 2125:
            this.pictureElement = (ShapeStyleElement)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
