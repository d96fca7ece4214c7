/*
 * Reads eleven optional no-prefixed flag attributes and converts each one that is present with
 * NodeFactory.toBooleanObject. It then lets XmlElement2 handle the start event. The class declares
 * no fields. A tag-1036 child at level 0 stops in attachChild, and all other children reach the
 * superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LockElement extends XmlElement2 {
   public LockElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // Each flag is checked for null first, so an absent attribute never reaches the converter. A
      // present one, even an empty string, does.
      String noAdjustHandles = attributes.getValue("noAdjustHandles");
      if(noAdjustHandles != null) {
         NodeFactory.toBooleanObject(noAdjustHandles);
      }

      String noChangeArrowheads = attributes.getValue("noChangeArrowheads");
      if(noChangeArrowheads != null) {
         NodeFactory.toBooleanObject(noChangeArrowheads);
      }

      String noChangeAspect = attributes.getValue("noChangeAspect");
      if(noChangeAspect != null) {
         NodeFactory.toBooleanObject(noChangeAspect);
      }

      String noChangeShapeType = attributes.getValue("noChangeShapeType");
      if(noChangeShapeType != null) {
         NodeFactory.toBooleanObject(noChangeShapeType);
      }

      String noCrop = attributes.getValue("noCrop");
      if(noCrop != null) {
         NodeFactory.toBooleanObject(noCrop);
      }

      String noEditPoints = attributes.getValue("noEditPoints");
      if(noEditPoints != null) {
         NodeFactory.toBooleanObject(noEditPoints);
      }

      String noGrp = attributes.getValue("noGrp");
      if(noGrp != null) {
         NodeFactory.toBooleanObject(noGrp);
      }

      String noMove = attributes.getValue("noMove");
      if(noMove != null) {
         NodeFactory.toBooleanObject(noMove);
      }

      String noResize = attributes.getValue("noResize");
      if(noResize != null) {
         NodeFactory.toBooleanObject(noResize);
      }

      String noRot = attributes.getValue("noRot");
      if(noRot != null) {
         NodeFactory.toBooleanObject(noRot);
      }

      String noSelect = attributes.getValue("noSelect");
      if(noSelect != null) {
         NodeFactory.toBooleanObject(noSelect);
      }

      // All eleven lookups finish before the superclass sees the event.
      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      if(level == 0) {
         switch(context.getTagId()) {
         case 1036:
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
