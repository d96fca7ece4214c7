/*
 * Reads a build step element's bldStep and id attributes, then continues with XmlElement2 start
 * handling. No state is kept.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildStepIdHandler extends XmlElement2 {
   public BuildStepIdHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String bldStep = attributes.getValue("bldStep");
      if(bldStep != null) {
         // A missing bldStep skips the ObjectKind lookup instead of passing it null.
         ObjectKind.fromXmlValue(bldStep);
      }

      attributes.getValue("id");

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
