/*
 * Handles a relationship entry. The start event looks up Id, Target, TargetMode and Type before
 * XmlElement2 runs. Kind-23 tag 2352 children are consumed after their string is fetched.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipElement extends XmlElement2 {
   public RelationshipElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("Id");
      attributes.getValue("Target");
      
      String value = attributes.getValue("TargetMode");
      if (value != null) {
         TargetMode.fromLabel(value);
      }
      
      attributes.getValue("Type");
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         // Kind 23 with a tag other than 2352, and every other kind, falls through to XmlElement2.
         case 23:
            switch (context.tagId()) {
               case 2352:
                  ((XmlElement2) handler).getString();
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
