/*
 * Parses a diagram definition header. startElement reads minVer, resId and uniqueId, parses resId
 * as an integer, then passes the tag to the superclass. attachChild keeps children under two
 * private lists that are created lazily, but only when its first argument is 4.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Same routing as ColorsDefinitionElement without styleLabels: 868 goes to descriptions and 2258
 * to titles.
 */
public final class DiagramDefinitionHeaderElement extends XmlElement2 {
   private List titles;
   private List descriptions;
   
   public DiagramDefinitionHeaderElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      attributes.getValue("minVer");
      
      String value = attributes.getValue("resId");
      if (value != null) {
         // The parsed value is not stored; minVer and uniqueId are read and likewise kept nowhere.
         this.parseInteger(value);
      }
     
      attributes.getValue("uniqueId");
      
      super.startElement(uri, localName, qName, attributes);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            switch (context.tagId()) {
               // Tags 621 and 1036 stop here.
               case 621:
               case 1036:
                  return;
               case 868:
                  // The cast throws ClassCastException if the handler under tag 868 is not a
                  // DiagramDescriptionElement; the same holds for 2258 and DiagramTitleElement.
                  DiagramDescriptionElement description = (DiagramDescriptionElement) handler;
                  // Both lists stay null until their first child, so check for null before
                  // iterating.
                  if (this.descriptions == null) {
                     this.descriptions = new ArrayList();
                  }
                  this.descriptions.add(description);
                  return;
               case 2258:
                  DiagramTitleElement title = (DiagramTitleElement) handler;
                  if (this.titles == null) {
                     this.titles = new ArrayList();
                  }
                  this.titles.add(title);
                  return;
            }
         // A matched inner case returns, so only unlisted tags under 4, and every other first
         // argument, reach the superclass.
         default:
            super.attachChild(i, context, handler);
      }
   }
}
