/*
 * Copies the x and y attributes as raw strings, without parsing them as numbers, and leaves
 * children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PointElement extends XmlElement2 {
   public String x;
   public String y;

   public PointElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // Each coordinate is checked separately, so one can be set while the other stays null.
      String xValue = attributes.getValue("x");
      if(xValue != null) {
         this.x = xValue;
      }

      String yValue = attributes.getValue("y");
      if(yValue != null) {
         this.y = yValue;
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      super.attachChild(level, context, child);
   }
}
