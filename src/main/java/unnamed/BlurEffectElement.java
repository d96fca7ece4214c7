/*
 * Reads a blur effect's start tag, converting its optional grow and rad attributes before passing
 * the tag to the generic element handling, and leaves child attachment to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BlurEffectElement extends XmlElement2 {
   public BlurEffectElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // grow and rad are converted only when present. The superclass always receives the start tag
      // afterwards.
      String value = attributes.getValue("grow");
      if(value != null) {
         NodeFactory.toBooleanObject(value);
      }
      
      value = attributes.getValue("rad");
      if(value != null) {
         this.parseLong(value);
      }
      
      super.startElement(uri, localName, qName, attributes);
   }

   /**
    * Adds nothing to the base class; every child goes to the inherited attachChild unchanged.
    */
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      super.attachChild(i, context, handler);
   }
}
