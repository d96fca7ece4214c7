/*
 * Checks a series build element's bldStep, categoryIdx and seriesIdx attributes in that order,
 * then hands start handling to XmlElement2. Nothing is stored, and children follow the default
 * path.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildSeriesHandler extends XmlElement2 {
   public BuildSeriesHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String bldStep = attributes.getValue("bldStep");
      if(bldStep != null) {
         // Each of the three attributes is skipped when absent. An element with none of them goes
         // straight to super.startElement.
         Category.fromXmlValue(bldStep);
      }

      String categoryIdx = attributes.getValue("categoryIdx");
      if(categoryIdx != null) {
         this.parseInteger(categoryIdx);
      }

      String seriesIdx = attributes.getValue("seriesIdx");
      if(seriesIdx != null) {
         this.parseInteger(seriesIdx);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
