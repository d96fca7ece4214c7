/*
 * Reads the fLocksWithSheet and fPrintsWithSheet flags at element start and passes each present
 * one to NodeFactory.toBooleanObject. It then continues with XmlElement2. The results are not
 * stored, and children follow the default path.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LocksPrintsHandler extends XmlElement2 {
   public LocksPrintsHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String locksWithSheet = attributes.getValue("fLocksWithSheet");
      // Each flag is checked on its own, so either one may be missing without affecting the other.
      if(locksWithSheet != null) {
         NodeFactory.toBooleanObject(locksWithSheet);
      }

      String printsWithSheet = attributes.getValue("fPrintsWithSheet");
      if(printsWithSheet != null) {
         NodeFactory.toBooleanObject(printsWithSheet);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
