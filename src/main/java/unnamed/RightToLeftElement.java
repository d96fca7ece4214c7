/*
 * Reads the val attribute of an element through OnOffAttribute before the base class handles the
 * start tag, and forwards every child to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RightToLeftElement extends XmlElement2 {
   public RightToLeftElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // An OnOffAttribute is built from val only when the attribute is present.
      String value = attributes.getValue("val");
      if(value != null) {
         new OnOffAttribute(value);
      }
      
      // The base startElement runs after val is read, whether or not val is present.
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      super.attachChild(i, context, handler);
   }
}
