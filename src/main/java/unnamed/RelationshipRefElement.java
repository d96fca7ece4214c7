/*
 * Passes its SAX start event and every child attachment through to XmlElement2, so it keeps no
 * child state of its own and builds no child types.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipRefElement extends XmlElement2 {
   public RelationshipRefElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
      attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "solutionID");
      super.startElement(uri, localName, qName, attributes);
   }

   /**
    * Overrides only to delegate, so attachment behaves exactly as in XmlElement2.
    */
   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      super.attachChild(namespace, context, handler);
   }
}
