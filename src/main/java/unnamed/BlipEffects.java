/*
 * Collects the effect children of an image reference element and records its relationship ids.
 * startElement reads embed and link in the relationships namespace. createChild builds specific
 * handlers for three tags. attachChild appends seventeen kinds of kind-0 child to effects in
 * document order. Unmatched children, and every other kind, go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class BlipEffects extends XmlElement2 {
   /**
    * Stays null until the first matching child is attached, so readers must check for null rather
    * than for an empty list.
    */
   public List effects;
   public String embedId;
   public String linkId;
   
   public BlipEffects(int i, ParseContext context) {
      super(i, context);
   }
   
   /**
    * Creates the list lazily, so a blip with no effects leaves effects null.
    */
   private void addChild(XmlElement2 element) {
      if(this.effects == null) {
         this.effects = new ArrayList();
      }
      
      this.effects.add(element);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String value = attributes.getValue("cstate");
      if(value != null) {
         PrintMode.fromXmlValue(value);
      }
      
      // This is a namespaced lookup, so an embed attribute without the relationships namespace URI
      // is not read.
      value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
      if(value != null) {
         // The field is assigned only when the attribute is present, so an absent embed or link
         // leaves its field null.
         this.embedId = value;
      }
      
      value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
      if(value != null) {
         this.linkId = value;
      }
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 0:
            // Tag 1036 is consumed without being stored. Tags not listed drop out of this inner
            // switch into default and reach XmlElement2.
            switch (context.tagId()) {
               case 387:
               case 388:
               case 389:
               case 390:
               case 391:
               case 392:
               case 395:
               case 497:
               case 521:
               case 675:
               case 681:
               case 970:
               case 1068:
               case 1180:
               case 1258:
               case 1424:
               case 2257:
                  // The cast expects each handler for these tags to extend XmlElement2.
                  // createChild makes three of them and the base class makes the rest.
                  this.addChild((XmlElement2)handler);
                  return;
               case 1036:
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }

   @Override
   public final ElementHandler createChild(int i, ParseContext context) {
      switch (i) {
         case 0:
            // Only tags 391, 1424 and 2257 get their own handler types. An unmatched tag falls
            // through to default, and XmlElement2 picks the handler.
            switch(context.tagId()) {
               case 391:
                  return new ExcludedTagsZeroC(i, context);
               case 1424:
                  return new LuminanceElement(i, context);
               case 2257:
                  return new TintEffectElement(i, context);
            }
         default:
            return super.createChild(i, context);
      }
   }
}
