/*
 * Handles a graphic frame. It reads fPublished and macro at start and stores a namespace-0 tag
 * 1174 child in wrapper and a namespace-7 tag 2423 child in shapeTransform. Namespace-7 tag 1592
 * is dropped.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DrawingGraphicFrameElement extends XmlElement2 {
   public Wrapper wrapper;
   public ShapeTransform shapeTransform;

   public DrawingGraphicFrameElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String published = attributes.getValue("fPublished");
      if(published != null) {
         NodeFactory.toBooleanObject(published);
      }

      attributes.getValue("macro");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // The two namespace checks run in turn. A child that matches neither reaches the superclass,
      // including tag 1174 outside namespace 0 and tag 2423 outside namespace 7.
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 1174:
            this.wrapper = (Wrapper)child;
            return;
         }
      }

      if(namespace == 7) {
         switch(context.getTagId()) {
         case 1592:
            return;
         case 2423:
            this.shapeTransform = (ShapeTransform)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
