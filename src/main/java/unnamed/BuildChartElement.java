/*
 * Reads a chart build element's animBg and bld attributes at start and keeps no state. A present
 * animBg is passed to NodeFactory.toBooleanObject, and children follow the XmlElement2 path.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildChartElement extends XmlElement2 {
   public BuildChartElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String animBg = attributes.getValue("animBg");
      // When animBg is missing, the conversion is skipped entirely instead of being given null.
      if(animBg != null) {
         NodeFactory.toBooleanObject(animBg);
      }

      attributes.getValue("bld");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
