/*
 * Reads a diagram build element's bld and rev attributes at start. Only a present rev is passed to
 * NodeFactory.toBooleanObject. No state is kept, and children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildDiagramElement extends XmlElement2 {
   public BuildDiagramElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("bld");

      String rev = attributes.getValue("rev");
      if(rev != null) {
         NodeFactory.toBooleanObject(rev);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
